package com.solvodex.student.Model;

/** The user as the login and register paths answer it; later screens read it as a UserModel. */
public class RegisterModel extends UserModel {
}
