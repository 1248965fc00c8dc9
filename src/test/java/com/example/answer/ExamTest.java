/*
 * Drives the exam screen under Robolectric against AppTest's server. A question bank is answered
 * and scored, and its wrong and collected questions then appear in their own lists. A class
 * practice and a mock exam each open with their own question counts. Each test waits through
 * waitFor for the screen's requests before it asserts.
 */
package com.example.answer;

import android.content.Intent;
import android.widget.TextView;

import com.solvodex.student.AppTest;
import com.solvodex.student.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTest {

    /**
     * Opens the exam screen with sid 1 and the given bid and cid. The tests use bid 1 for a bank,
     * -2 for a class practice and -3 for a mock exam, with cid naming the class or exam.
     */
    private AnalogyExaminationActivity take(String bid, String cid) {
        Intent intent = new Intent().putExtra("sid", "1").putExtra("bid", bid).putExtra("cid", cid);
        return Robolectric.buildActivity(AnalogyExaminationActivity.class, intent).setup().get();
    }

    private static String text(AnalogyExaminationActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    @Test
    public void bankIsAnsweredScoredAndRemembered() {
        AnalogyExaminationActivity exam = take("1", null);
        waitFor("the questions", () -> text(exam, R.id.activity_exam_progress).equals("第1/3题"));
        // On the first question, stepping back only shows a toast.
        click(exam, R.id.activity_exam_previous);
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        clickText(exam, "B. 全国人民代表大会");
        click(exam, R.id.activity_exam_next);
        assertEquals("“五岳”中的西岳是？", text(exam, R.id.activity_exam_question));
        clickText(exam, "A. 泰山");
        click(exam, R.id.activity_exam_collect);
        waitForToast("收藏成功");
        click(exam, R.id.activity_exam_next);
        clickText(exam, "A. 30万");
        click(exam, R.id.activity_exam_previous);
        // Back on the second question, its earlier pick A is still checked, so answers are kept
        // per question.
        assertTrue(((android.widget.RadioButton) exam.findViewById(R.id.activity_exam_choice_a)).isChecked());
        click(exam, R.id.activity_exam_submit);
        // Of three questions, only the second is wrong, as the wrong list below shows; two of
        // three right is shown as 67.
        waitFor("the score", () -> text(exam, R.id.activity_exam_score).equals("本次得分：67分"));
        assertEquals("1", server.table("answered").get(1).get("bid"));

        MyErrorQuestionActivity wrong = Robolectric.buildActivity(MyErrorQuestionActivity.class).setup().get();
        waitFor("the wrong question", () -> findText(wrong.getWindow().getDecorView(),
                "“五岳”中的西岳是？\nA. 泰山  B. 衡山  C. 华山  D. 恒山\n正确答案：C") != null);
        CollectQuestionActivity collected = Robolectric.buildActivity(CollectQuestionActivity.class).setup().get();
        assertEquals("我的收藏", ((TextView) collected.findViewById(R.id.activity_question_list_title)).getText().toString());
        waitFor("the collected question", () -> findText(collected.getWindow().getDecorView(),
                "“五岳”中的西岳是？\nA. 泰山  B. 衡山  C. 华山  D. 恒山\n正确答案：C") != null);
    }

    @Test
    public void practicesTakeTheClassBanks() {
        AnalogyExaminationActivity questions = take("-2", "11");
        waitFor("the question practice", () -> text(questions, R.id.activity_exam_progress).equals("第1/5题"));
    }

    @Test
    public void mockExamOpensOnlyWhenAppliedAndRunning() {
        // Exam 1 is refused with the toast for not applied or not started, while exam 2 opens.
        take("-3", "1");
        waitForToast("未到开考时间或未报名");
        AnalogyExaminationActivity exam = take("-3", "2");
        waitFor("the mock exam", () -> text(exam, R.id.activity_exam_progress).equals("第1/2题"));
        clickText(exam, "B. 提出论点");
        click(exam, R.id.activity_exam_submit);
        // One of two questions counted right gives 50, and exactly one wrong question, id 9, is
        // stored.
        waitFor("the score", () -> text(exam, R.id.activity_exam_score).equals("本次得分：50分"));
        assertEquals(1, server.table("wrong").size());
        assertEquals("9", server.table("wrong").get(0).get("qid"));
    }
}
