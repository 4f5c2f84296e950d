package com.dordafen.kaoketang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordafen.kaoketang.model.QuestionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The question bank in LitePal: saved by subject, found by subject, and a saved answer updates in place. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    private static QuestionData question(int subject, String text) {
        QuestionData q = new QuestionData();
        q.setSubject(subject);
        q.setQuestion(text);
        q.setAnswer("A");
        q.save();
        return q;
    }

    @Test
    public void questionsAreSavedFoundBySubjectAndUpdated() {
        JXJLApplication.getInstance().initLitePal();
        QuestionData first = question(1, "科目一第一题");
        question(4, "科目四第一题");
        question(1, "科目一第二题");

        List<QuestionData> subjectOne = LitePal.where("subject = ?", "1").find(QuestionData.class);
        assertEquals(2, subjectOne.size());
        assertEquals("科目一第一题", subjectOne.get(0).getQuestion());
        assertNull(subjectOne.get(0).getResult());

        first.setResult("错误");
        first.save();
        assertEquals(3, LitePal.where("subject = 1 or subject = 4").find(QuestionData.class).size());
        assertEquals("错误", LitePal.where("subject = 1").find(QuestionData.class).get(0).getResult());

        LitePal.deleteAll(QuestionData.class, "subject = ?", "4");
        assertEquals(0, LitePal.where("subject = 4").find(QuestionData.class).size());
    }
}
