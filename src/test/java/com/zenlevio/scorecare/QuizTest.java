/*
 * Robolectric tests of the quiz flow. Settings starts Practice with a chosen number of questions,
 * and each of five statements is answered and confirmed. The tests check scores, colours, Results,
 * and the saved results the main screen reopens. They also cover the rewarded-video path,
 * validation toasts, Previous, the bottom bar, and how QuizSettings picks question ids. The tests
 * set QuizSettings' static fields directly, so each starts from fresh cursors.
 */
package com.zenlevio.scorecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void freshCursors() {
        // Five zero cursors start every section at its first id; without this, ids taken by one
        // test would shift those expected by the next.
        QuizSettings.sessionStartCursor = new int[5];
    }

    // Settings -> Practice, as the Start button opens it
    private Practice startQuiz(String questions) {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((EditText) settings.findViewById(R.id.etQuestionsNumber)).setText(questions);
        // The Start click only records an Intent; Practice is then built from that same Intent, so
        // it receives the extras Settings set.
        settings.findViewById(R.id.btnStart).performClick();
        Intent practice = shadowOf(settings).getNextStartedActivity();
        Practice quiz = Robolectric.buildActivity(Practice.class, practice).setup().get();
        // Runs work posted during setup, so the first question is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    // answers the shown question, getting the statements in wrong wrong
    private void answer(Practice quiz, int wrong) {
        // Each entry of getCorrectAns() is 1 or 2. Child value-1 is then the right button and
        // child 2-value the other. A correct answer of 1 clicks child 0 when right and child 1
        // when wrong.
        List<Integer> correct = quiz.Questions.get(quiz.currentQuestion).getCorrectAns();
        for (int i = 0; i < 5; i++) {
            // The first `wrong` statements get the wrong button and the rest the right one, so
            // wrong = 2 misses statements 1 and 2.
            boolean right = i >= wrong;
            ((RadioButton) quiz.rg[i].getChildAt(right ? correct.get(i) - 1 : 2 - correct.get(i))).performClick();
        }
        // Confirming grades the question and fills in its score and explanation.
        quiz.findViewById(R.id.buttonConfirmNext).performClick();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void quizRunsFromSettingsToResultsAndTheResultsCardShowsItAgain() {
        Practice quiz = startQuiz("2");
        assertEquals("Question: 1/2", text(quiz, R.id.text_view_question_count));
        assertEquals(quiz.Questions.get(0).getQuestionHeader(), text(quiz, R.id.messageWindow));
        assertEquals(quiz.Questions.get(0).getCategry(), text(quiz, R.id.text_view_question_category));
        answer(quiz, 0);
        // Five right answers score 5; below, two wrong give 3, one point less for each wrong
        // statement.
        assertEquals("Correct (5 / 5)", text(quiz, R.id.text_view_question_Score));
        assertEquals(quiz.Questions.get(0).getQuestionExplanation(), text(quiz, R.id.titleWindow));

        quiz.findViewById(R.id.nextButton).performClick();
        assertEquals("Question: 2/2", text(quiz, R.id.text_view_question_count));
        answer(quiz, 2);
        assertEquals("Partially Correct (3 / 5)", text(quiz, R.id.text_view_question_Score));
        // Statement 1, answered wrongly, is painted red; statement 5, answered rightly, is painted
        // green.
        assertEquals(quiz.getColor(R.color.red), ((ColorDrawable) quiz.qTV[0].getBackground()).getColor());
        assertEquals(quiz.getColor(R.color.green), ((ColorDrawable) quiz.qTV[4].getBackground()).getColor());
        quiz.findViewById(R.id.showResults).performClick();

        Intent shown = shadowOf(quiz).getNextStartedActivity();
        // Built from the Intent Practice started, Results gets the question list in its extras and
        // saves it.
        Results results = Robolectric.buildActivity(Results.class, shown).setup().get();
        assertEquals("Total score: 8 / 10", text(results, R.id.tvTotal));
        assertEquals("Question 1: Correct (5 / 5)\nQuestion 2: Partially Correct (3 / 5)", text(results, R.id.tvGrades));

        // The Quiz Results card opens Results with no list, so it shows the saved 8 / 10 again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvQuizResults).performClick();
        Results again = Robolectric.buildActivity(Results.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Total score: 8 / 10", text(again, R.id.tvTotal));
    }

    @Test
    public void resultsOpenWhenTheRewardVideoIsClosedBeforeItsReward() throws Exception {
        Practice quiz = startQuiz("1");
        answer(quiz, 0);
        // RewardedAd's constructor is private, so reflection creates one and puts it in the
        // private mRewardedAd field, as if an ad had loaded.
        Constructor<RewardedAd> loaded = RewardedAd.class.getDeclaredConstructor();
        loaded.setAccessible(true);
        Field video = Practice.class.getDeclaredField("mRewardedAd");
        video.setAccessible(true);
        video.set(quiz, loaded.newInstance()); // the stand-in's show() closes with no reward
        quiz.findViewById(R.id.showResults).performClick();
        quiz.findViewById(R.id.showResults).performClick();
        // getNextStartedActivity returns the oldest start not yet read, so the first activity
        // started by the two clicks must be Results.
        assertEquals(Results.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultsBeforeAnyQuizSayThereAreNone() {
        // Without extras and with nothing saved yet, Results shows only this message.
        Results results = Robolectric.buildActivity(Results.class).setup().get();
        assertEquals("No quiz results yet", text(results, R.id.tvTotal));
    }

    @Test
    public void confirmWithAStatementUnansweredAsksForAllAnswers() {
        Practice quiz = startQuiz("2");
        // Only statement 1 is answered, so confirming must be refused.
        quiz.rbQ1True.performClick();
        quiz.findViewById(R.id.buttonConfirmNext).performClick();
        assertEquals("Please select ALL answers", ShadowToast.getTextOfLatestToast());
        // Next is refused as well while the question is unconfirmed, so the count stays at 1/2.
        quiz.findViewById(R.id.nextButton).performClick();
        assertEquals("Please answer current question before moving to the next question ", ShadowToast.getTextOfLatestToast());
        assertEquals("Question: 1/2", text(quiz, R.id.text_view_question_count));
    }

    @Test
    public void previousShowsTheStoredAnswers() {
        Practice quiz = startQuiz("2");
        // wrong = 5 answers every statement wrongly, so the question scores 0.
        answer(quiz, 5);
        quiz.findViewById(R.id.nextButton).performClick();
        quiz.findViewById(R.id.prevButton).performClick();
        assertEquals("Incorrect (0 / 5)", text(quiz, R.id.text_view_question_Score));
        List<Integer> correct = quiz.Questions.get(0).getCorrectAns();
        for (int i = 0; i < 5; i++) {
            RadioGroup group = quiz.rg[i];
            // After Previous, each group must have the wrong button checked again, that is child 2
            // - correct.
            assertEquals(2 - correct.get(i), group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
        }
    }

    @Test
    public void theNextQuizContinuesWithTheFollowingQuestionsAfterARestart() {
        // Five questions with fresh cursors take the first id of each section. The ids are sorted
        // so the order they are shown in does not matter.
        assertEquals(Arrays.asList(1, 144, 293, 444, 845), ids(startQuiz("5")));
        QuizSettings.sessionStartCursor = new int[5]; // the app's process restarts
        // Every section moves on by one although the cursors were reset, so progress must come
        // from state that outlives sessionStartCursor.
        assertEquals(Arrays.asList(2, 145, 294, 445, 846), ids(startQuiz("5")));
    }

    private static List<Integer> ids(Practice quiz) {
        Integer[] ids = quiz.Questions.stream().map(QuestionFirebase::getQuestionId).sorted().toArray(Integer[]::new);
        return Arrays.asList(ids);
    }

    @Test
    public void aSectionWrapsBackToItsStartAfterItsLastQuestion() {
        // The second section starts at id 144, so the first runs from 1 to 143. Cursor 142 yields
        // 143, its last id, and the next call wraps back to 1.
        QuizSettings.questionsNumber = 1;
        QuizSettings.sessionStartCursor = new int[] {142, 0, 0, 0, 0};
        assertEquals(Arrays.asList(143), QuizSettings.getQuizQuestionsID());
        assertEquals(Arrays.asList(1), QuizSettings.getQuizQuestionsID());
    }

    @Test
    public void settingsRefusesAnEmptyOrZeroNumber() {
        QuizSettings.questionsNumber = 20;
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        EditText number = settings.findViewById(R.id.etQuestionsNumber);
        // Settings fills the field from QuizSettings.questionsNumber.
        assertEquals("20", number.getText().toString());
        for (String refused : new String[] {"", "0"}) {
            number.setText(refused);
            settings.findViewById(R.id.btnStart).performClick();
            assertEquals("Please enter the number of questions", ShadowToast.getTextOfLatestToast());
            // Neither an empty field nor 0 may start anything; only the toast appears.
            assertNull(shadowOf(settings).getNextStartedActivity());
        }
    }

    @Test
    public void bottomBarOpensHomeShareAndSettings() {
        Practice quiz = startQuiz("2");
        BottomAppBar bar = quiz.findViewById(R.id.bottomAppBar);
        // performIdentifierAction runs the item's handler as a tap would; each start is read
        // before the next item is tried, so the checks stay in order.
        bar.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        bar.getMenu().performIdentifierAction(R.id.navigation_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
        bar.getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        assertEquals(Settings.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
