/*
 * Holds two note strings; the empty constructor leaves both null until the setters fill them, and
 * the other constructor sets both at once.
 */
package com.zenlevio.scorecare;

public class NotesFirebase {
    String Note1, Note2;

    public NotesFirebase() {
    }

    public NotesFirebase(String note1, String note2) {
        this.Note1 = note1;
        this.Note2 = note2;
    }

    public String getNote1() {
        return Note1;
    }

    public void setNote1(String note1) {
        this.Note1 = note1;
    }

    public String getNote2() {
        return Note2;
    }

    public void setNote2(String note2) {
        this.Note2 = note2;
    }
}
