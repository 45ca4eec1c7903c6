/*
 * Models one quiz question with its sub-questions, expected answers and category, and scores a
 * user's selection against the expected answers. Callers set correctAns through the constructor or
 * the setter before calling setSelectedAnswers, which compares the selection slot by slot and
 * stores a score and a grade. The object moves between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zenlevio.scorecare;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionFirebase implements Parcelable {


    Integer questionId;
    String questionHeader = "";
    String questionExplanation ="";
    List<String> subQuestions;
    List<Integer> correctAns;
    Integer CategryId;
    String Categry="";
    Integer[] selectedAnswers; //Object array of the selected answers "one or more"
    Boolean answered = false;
    int questionScore = 0;
    /**
     * 0 when no slot matches, 1 when all five match, 2 for a partial match; set by
     * setSelectedAnswers or directly through the setter.
     */
    int questionGrade = 0;

    public QuestionFirebase(){}

    public QuestionFirebase(Integer questionId, String questionHeader, String questionExplanation, List<String> subQuestions, List<Integer> correctAns, Integer categryId, String categry) {
        this.questionId = questionId;
        this.questionHeader = questionHeader;
        this.questionExplanation = questionExplanation;
        this.subQuestions = subQuestions;
        this.correctAns = correctAns;
        this.CategryId = categryId;
        this.Categry = categry;
    }

    /**
     * Reads fields in the order writeToParcel writes them; a leading byte of 0 marks a null
     * Integer, so the int after it is only read when that byte is 1.
     */
    protected QuestionFirebase(Parcel in) {
        if (in.readByte() == 0) {
            questionId = null;
        } else {
            questionId = in.readInt();
        }
        questionHeader = in.readString();
        questionExplanation = in.readString();
        subQuestions = in.createStringArrayList();
        // readList appends into an existing list, so a fresh one is created first.
        correctAns = new ArrayList();
        in.readList(this.correctAns, Integer.class.getClassLoader());
        if (in.readByte() == 0) {
            CategryId = null;
        } else {
            CategryId = in.readInt();
        }
        Categry = in.readString();
        byte tmpAnswered = in.readByte();
        // Maps 0 back to null, 1 to true and any other value, namely 2, to false.
        answered = tmpAnswered == 0 ? null : tmpAnswered == 1;
        questionScore = in.readInt();
        questionGrade = in.readInt();
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionHeader() {
        return questionHeader;
    }

    public String getQuestionExplanation() {
        return questionExplanation;
    }

    public List<String> getSubQuestions() {
        return subQuestions;
    }

    public List<Integer> getCorrectAns() {
        return correctAns;
    }

    public Integer getCategryID() {
        return CategryId;
    }

    public String getCategry() {
        return Categry;
    }

    public Integer[] getSelectedAnswers() {
        return selectedAnswers;
    }

    public int getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(int questionScore) {
        this.questionScore = questionScore;
    }

    public int getQuestionGrade() {
        return questionGrade;
    }

    public void setQuestionGrade(int grade){
        this.questionGrade = grade;
    }

    /**
     * Stores the selection and recomputes score and grade from it; correctAns must already be set,
     * and both it and Answers need at least five entries or the loop indexes past the end.
     */
    public void setSelectedAnswers(Integer[] Answers) {
        Integer[] correctAnswers = new Integer[correctAns.size()];
        correctAns.toArray(correctAnswers);
        this.selectedAnswers = Answers;
        // Calculate Question Score and Grade
        questionScore = 0;
        // Counts matching positions among the first five; for example, three matches give score 3
        // and therefore grade 2.
        for (int i=0 ; i<5 ; i++){
            if (selectedAnswers[i]==correctAnswers[i])
                questionScore=questionScore+1;
        }
        if (questionScore == 0)
            this.questionGrade = 0;
        else if(this.questionScore == 5)
            this.questionGrade = 1;
        else this.questionGrade = 2;

    }

    public Boolean getAnswered() {
        return answered;
    }

    public void setAnswered(Boolean answered) {
        this.answered = answered;
    }


    public void setCorrectAns(List<Integer> correctAns) {
        this.correctAns = correctAns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte lets a null Integer round-trip; CategryId uses the same scheme.
        if (questionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(questionId);
        }
        dest.writeString(questionHeader);
        dest.writeString(questionExplanation);
        dest.writeStringList(subQuestions);
        dest.writeList(correctAns);
        if (CategryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(CategryId);
        }
        dest.writeString(Categry);
        // Encodes null, true and false as 0, 1 and 2 for the constructor to decode.
        dest.writeByte((byte) (answered == null ? 0 : answered ? 1 : 2));
        dest.writeInt(questionScore);
        dest.writeInt(questionGrade);
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final  Creator<QuestionFirebase> CREATOR = new Creator<QuestionFirebase>() {
        @Override
        public QuestionFirebase createFromParcel(Parcel in) {
            return new QuestionFirebase(in);
        }

        @Override
        public QuestionFirebase[] newArray(int size) {
            return new QuestionFirebase[size];
        }
    };
}
