package com.solvodex.student.Model;

/** A student's application for a mock exam. */
public class ApplyMockExam {
}
