package com.example.answer;

/** The student's collected questions, each with its right answer. */
public class CollectQuestionActivity extends MyErrorQuestionActivity {

    /**
     * This screen reuses the wrong-question list; only the title and the request path differ.
     */
    @Override
    protected String title() {
        return "我的收藏";
    }

    @Override
    protected String path() {
        return "question/get_collect_question";
    }
}
