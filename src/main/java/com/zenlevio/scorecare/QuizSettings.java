/*
 * Picks question IDs for a quiz by reading through five sections in turn, one question from each
 * section per pass. Static cursors remember where each section stopped, so the next quiz continues
 * from that point. The cursor array is the only state written to a Parcel, and creating an
 * instance from a Parcel overwrites those shared static cursors.
 */
package com.zenlevio.scorecare;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class QuizSettings implements Parcelable {

    static Random random = new Random();
    static int questionsNumber = 20;
    static int[] quizSections = {1,2,3,4,5};
    /**
     * Inclusive ID range for each section, paired by index with sectionEndID. For example, section
     * 3 covers IDs 293 to 443.
     */
    static int[] sectionStartID= {1, 144, 293,444,845};
    /**
     * For each section, the offset from sectionStartID of the next question to read. Because it is
     * static, every caller shares it.
     */
    static int[] sessionStartCursor = {0,0,0,0,0}; // Start reading questions from cursor +1
    static int[] sessionStartID = {1, 144, 293,444,845};
    static int[] sectionEndID= {143, 292, 443,844,966};

    /**
     * readIntArray fills the existing static array in place, so the parcel's array must have the
     * same length of five.
     */
    protected QuizSettings(Parcel in) {
        in.readIntArray(sessionStartCursor);
    }
    public static final Creator<QuizSettings> CREATOR = new Creator<QuizSettings>() {
        @Override
        public QuizSettings createFromParcel(Parcel in) {
            return new QuizSettings(in);
        }

        @Override
        public QuizSettings[] newArray(int size) {
            return new QuizSettings[size];
        }
    };

    /**
     * With fresh cursors and 20 questions, the passes take IDs 1, 144, 293, 444, 845, then 2, 145
     * and so on, giving four from each section, shuffled before returning. An ID already in the
     * list is skipped and the same section is read again, but the skip still uses one of the 20
     * iterations, so the list can come back shorter.
     */
    public static ArrayList<Integer> getQuizQuestionsID(){
        ArrayList <Integer> quizQuestionsID = new ArrayList<>();
        int sectionCursor = 0;
        int sectionToRead;
        int quizCursor = 0;
        int currentQuestionID = -1;
        while (questionsNumber>quizCursor){
            sectionToRead= quizSections[sectionCursor];
            // Once the cursor runs past the section end, it wraps around. For section 1, a cursor
            // of 142 gives ID 143, and the next read resets the cursor to 0 and gives ID 1.
            if((sessionStartCursor[sectionToRead-1]+ sectionStartID[sectionToRead-1])<=sectionEndID[sectionToRead-1]){
                if (sessionStartCursor[sectionToRead-1] == sectionEndID[sectionToRead-1]) currentQuestionID = sectionEndID[sectionToRead-1];
                if (sessionStartCursor[sectionToRead-1] <sectionEndID[sectionToRead-1]) currentQuestionID = sectionStartID[sectionToRead-1]+sessionStartCursor[sectionToRead-1];
                if (sessionStartCursor[sectionToRead-1] <sectionEndID[sectionToRead-1])sessionStartCursor[sectionToRead-1]++;
                else sessionStartCursor[sectionToRead-1] = 0;
            }
            else {
                sessionStartCursor[sectionToRead-1]=0;
                currentQuestionID = sectionStartID[sectionToRead-1]+sessionStartCursor[sectionToRead-1];
                sessionStartCursor[sectionToRead-1]++;
            }
            //check if question already added to quiz Questions
            if (!(quizQuestionsID.contains(currentQuestionID))){
                sectionCursor++;
                if (sectionCursor>quizSections.length-1)
                    sectionCursor = 0;
                quizQuestionsID.add(currentQuestionID);
            }
            quizCursor++;
        }
        Collections.shuffle(quizQuestionsID);
        return quizQuestionsID;
    }

    /**
     * Returns a uniform value from min to max inclusive. For example, rand_in(1, 5) draws
     * nextInt(5) and adds 1.
     */
    private static int rand_in(int min, int max){
        return random.nextInt((max-min)+1) + min;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(sessionStartCursor);
    }
}
