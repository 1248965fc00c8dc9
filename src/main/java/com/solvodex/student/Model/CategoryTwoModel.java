package com.solvodex.student.Model;

/** A course category under a top-level one. */
public class CategoryTwoModel extends CategoryModel {
}
