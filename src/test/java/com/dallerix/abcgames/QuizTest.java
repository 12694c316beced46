/*
 * Robolectric tests that play each quiz screen from compact answer keys. A key holds one token per
 * flipper page: a button group name followed by the number 1 to 4 of the right button. So "a4" on
 * page 0 means the view named buttona4, and views are found by resource name at run time. play
 * answers every page, first wrong and then right; checkQuestions recomputes each page's answer
 * from its question text. The remaining tests cover finishing on the last page before an ad loads,
 * freeing the try-again player, and delayed instructions on the find screens.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.dallerix.abcgames.TestSupport.idle;
import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.playing;
import static com.dallerix.abcgames.TestSupport.unreleased;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The quiz screens: the button each page counts right, per page, and what a right answer writes. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Groups can be several letters long, as in IDENTIFY, where "bag2" is group bag and button
     * buttonbag2. Every button number is a single digit, which checkQuestions and wrongOf rely on
     * when they drop the last character.
     */
    private static final String FILLUP = "a4 b1 c3 d4 e2 f3 g4 h1 i3 j2", ADDITION = "a2 b1 c2 d1 e2", SUBTRACT = "a2 b1 c4 d4 e1",
            MULTIPLY = "a3 b2 c4 d1 e3", DIVISION = "a1 b3 c4 d3 e1",
            FINDUPPER = "a4 e1 f3 n3 q2 t1 h4 j1 m3 b2", FINDLOWER = "r4 g1 t3 k3 a2 d1 h4 l1 n3 q2",
            FINDMATCH = "a2 k4 q3 u1 x3 g4 n2 e2 w1 h3", IDENTIFY = "a3 b4 c3 d4 t3 p4 bk3 bag2 truck1 ballon2";

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
    }

    @Test
    public void fillup() {
        // The written string holds the text that each page's right answer puts in its ans view,
        // one token per page: P for page 0 through B for page 9.
        play(R.id.fillup, FILLUP, "P A I T N K O O C B");
    }

    @Test
    public void identify() {
        // Identify and the find screens pass null, so play checks no written answer for them.
        play(R.id.identify, IDENTIFY, null);
    }

    @Test
    public void findupper() {
        play(R.id.findcapital, FINDUPPER, null);
    }

    @Test
    public void findlower() {
        play(R.id.findsmall, FINDLOWER, null);
    }

    @Test
    public void findmatch() {
        play(R.id.findmatch, FINDMATCH, null);
    }

    @Test
    public void addition() {
        play(R.id.addition, ADDITION, "2 5 2 0 10");
    }

    @Test
    public void subtract() {
        play(R.id.subtraction, SUBTRACT, "7 0 8 8 1");
    }

    @Test
    public void multiply() {
        play(R.id.multiplication, MULTIPLY, "6 12 0 25 8");
    }

    @Test
    public void division() {
        play(R.id.division, DIVISION, "1 2 9 1 4");
    }

    @Test
    public void lastRightAnswerBeforeTheAdLoadsOpensDashboard() {
        Class<?>[] quizzes = {Addition.class, Subtract.class, Multiply.class, Division.class,
                Findupper.class, Findlower.class, Findmatch.class, Fillup.class, Identify.class};
        String[] rights = {ADDITION, SUBTRACT, MULTIPLY, DIVISION, FINDUPPER, FINDLOWER, FINDMATCH,
                FILLUP, IDENTIFY};
        for (int q = 0; q < quizzes.length; q++) {
            Activity quiz = open(quizzes[q].asSubclass(Activity.class));
            String[] right = rights[q].split(" ");
            ((ViewFlipper) quiz.findViewById(R.id.view_flipper)).setDisplayedChild(right.length - 1);
            button(quiz, "button" + right[right.length - 1]).performClick();
            assertEquals(quizzes[q].getSimpleName(), "Dashboard", nextScreen(quiz));
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void wrongTapsReleaseTheTryAgainPlayerBeforeMakingTheNext() {
        Class<?>[] quizzes = {Addition.class, Subtract.class, Multiply.class, Findmatch.class};
        for (Class<?> screen : quizzes) {
            Activity quiz = open(screen.asSubclass(Activity.class));
            button(quiz, "buttona1").performClick();
            // held counts the try-again players not yet released after one wrong tap; two more
            // wrong taps must leave that count unchanged.
            int held = unreleased(R.raw.try_again);
            button(quiz, "buttona1").performClick();
            button(quiz, "buttona1").performClick();
            assertEquals(screen.getSimpleName(), held, unreleased(R.raw.try_again));
        }
    }

    /** The find screens play their instructions from a thread, one second of real time after opening. */
    @Test
    public void leftFindScreensReleaseTheirPlayersAndStartNoInstructionsLater() throws InterruptedException {
        // Two seconds outlast the one-second delay, so those threads have fired before setUpMedia
        // runs again.
        Thread.sleep(2000); // instructions of the screens that earlier tests left open
        TestSupport.setUpMedia();
        ActivityController<Findupper> upper = Robolectric.buildActivity(Findupper.class).setup();
        // Findupper is destroyed well inside its one second, while Findlower stays open across the
        // next sleep. Afterwards finduppercase must not be playing, so a destroyed screen starts
        // no instructions.
        upper.pause().stop().destroy();
        ActivityController<Findlower> lower = Robolectric.buildActivity(Findlower.class).setup();
        Thread.sleep(2000);
        assertFalse(playing(R.raw.finduppercase));
        lower.pause().stop().destroy();
        // Once Findlower is destroyed too, no media player may remain unreleased.
        assertEquals(0, unreleased());
    }

    @Test
    public void eachPageAsksWhatItsRightButtonAnswers() {
        checkQuestions(open(Addition.class), ADDITION);
        checkQuestions(open(Subtract.class), SUBTRACT);
        checkQuestions(open(Multiply.class), MULTIPLY);
        checkQuestions(open(Division.class), DIVISION);
        checkQuestions(open(Findupper.class), FINDUPPER);
        checkQuestions(open(Findlower.class), FINDLOWER);
        checkQuestions(open(Findmatch.class), FINDMATCH);
    }

    /**
     * Opens the quiz from Dashboard and answers every page: a wrong button plays try-again and
     * keeps the page, the right one writes its answer and moves on; the last right answer shows
     * the interstitial, whose dismissal opens Dashboard.
     */
    private void play(int menuButton, String rights, String written) {
        Dashboard menu = open(Dashboard.class);
        menu.findViewById(menuButton).performClick();
        Activity quiz = openNext(menu);
        ViewFlipper flipper = quiz.findViewById(R.id.view_flipper);
        String[] right = rights.split(" ");
        for (int page = 0; page < right.length; page++) {
            // The flipper must still be on the page the loop expects; a wrong tap that advanced
            // the page, or a right tap that failed to, shows up here.
            assertEquals(page, flipper.getDisplayedChild());
            // Taps a wrong button from the same group: buttonX1, or buttonX2 when 1 is the right
            // one.
            button(quiz, wrongOf(right[page])).performClick();
            assertTrue(playing(R.raw.try_again));
            // Even after a second of idling, the wrong answer leaves the page in place.
            idle(1000);
            assertEquals(page, flipper.getDisplayedChild());
            Button answer = button(quiz, "button" + right[page]);
            answer.performClick();
            if (written != null) {
                // The ans views are numbered from 1, so page 0 writes ans1. The trimmed text must
                // match both the written token and the tapped button's label.
                String text = ((TextView) find(quiz, "ans" + (page + 1))).getText().toString().trim();
                assertEquals(written.split(" ")[page], text);
                assertEquals(text, answer.getText().toString());
            }
            // Only pages before the last wait a second for the flipper to advance; the last right
            // answer is followed by the Dashboard check instead.
            if (page < right.length - 1) {
                idle(1000);
            }
        }
        assertEquals("Dashboard", nextScreen(quiz));
        assertTrue(quiz.isFinishing());
    }

    /** Each page's question answers to its right button's label and to none of the others. */
    private void checkQuestions(Activity quiz, String rights) {
        ViewFlipper flipper = quiz.findViewById(R.id.view_flipper);
        String[] right = rights.split(" ");
        for (int page = 0; page < right.length; page++) {
            List<TextView> texts = new ArrayList<>();
            collectTexts(flipper.getChildAt(page), texts);
            // The first non-button text found depth-first is taken as the question.
            String question = texts.get(0).getText().toString();
            // Dropping the last digit gives the group, so the loop tries all four buttons of the
            // page, for example buttonc1 to buttonc4.
            String group = right[page].substring(0, right[page].length() - 1);
            for (int n = 1; n <= 4; n++) {
                String label = button(quiz, "button" + group + n).getText().toString();
                // Only the right button's label may answer the question; the message names the
                // question and label that disagreed.
                assertEquals(question + " / " + label, (group + n).equals(right[page]),
                        answers(question, label));
            }
        }
    }

    private static boolean answers(String question, String label) {
        // Removing "=" and splitting on spaces turns "3 + 4 =" into three parts. A single part
        // means a letter question, matched ignoring case, so "a" answers "A".
        String[] sum = question.replace("=", "").trim().split(" ");
        if (sum.length == 1) {
            return question.equalsIgnoreCase(label);
        }
        int a = Integer.parseInt(sum[0]), b = Integer.parseInt(sum[2]);
        // The minus here is the Unicode minus sign, not an ASCII hyphen. Any operator other than
        // plus, minus and times is treated as division, which truncates in int arithmetic, so 7
        // and 2 give 3.
        int result = sum[1].equals("+") ? a + b : sum[1].equals("−") ? a - b : sum[1].equals("×") ? a * b : a / b;
        return String.valueOf(result).equals(label);
    }

    private static void collectTexts(View view, List<TextView> texts) {
        // Button extends TextView, so buttons are excluded here; otherwise their labels would be
        // collected as texts.
        if (view instanceof TextView && !(view instanceof Button)) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String wrongOf(String right) {
        String group = right.substring(0, right.length() - 1);
        // Example: "a1" gives buttona2, and "c3" gives buttonc1.
        return "button" + group + (right.endsWith("1") ? "2" : "1");
    }

    private static Button button(Activity quiz, String id) {
        return (Button) find(quiz, id);
    }

    private static View find(Activity quiz, String id) {
        // Ids are looked up by name in the app's package, so button names built from key tokens
        // resolve to real view ids.
        return quiz.findViewById(quiz.getResources().getIdentifier(id, "id", quiz.getPackageName()));
    }
}
