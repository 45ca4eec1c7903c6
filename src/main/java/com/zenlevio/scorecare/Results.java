/*
 * Shows a finished quiz's total score and a line per question, and keeps them for later. Questions
 * passed in the "Questions" extra are saved as JSON in shared preferences. When the activity opens
 * without that extra, the last saved list is read back instead. So the main screen can reopen the
 * same results with no extras.
 */
package com.zenlevio.scorecare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Results extends AppCompatActivity {

    /**
     * Indexed by getQuestionGrade(), so grade 0 shows Incorrect, 1 Correct and 2 Partially
     * Correct; a grade outside 0 to 2 cannot be looked up.
     */
    String[] gradeNames = {"Incorrect", "Correct", "Partially Correct"}; // by QuestionFirebase's questionGrade

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        TextView tvTotal = findViewById(R.id.tvTotal);
        TextView tvGrades = findViewById(R.id.tvGrades);

        // keep the last results, so that the Quiz Results card can show them again
        SharedPreferences preferences = getSharedPreferences(getApplicationInfo().name, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<QuestionFirebase> questions = getIntent().getParcelableArrayListExtra("Questions");
        if (questions != null) {
            // commit() writes synchronously, so the saved JSON is in place before any later
            // Results is opened without extras.
            preferences.edit().putString("lastResults", gson.toJson(questions)).commit();
        } else {
            String json = preferences.getString("lastResults", null);
            if (json == null) {
                tvTotal.setText("No quiz results yet");
                // Nothing has ever been saved, so the grades view keeps whatever the layout gives
                // it.
                return;
            }
            questions = gson.fromJson(json, new TypeToken<ArrayList<QuestionFirebase>>() {}.getType());
        }

        int total = 0;
        StringBuilder grades = new StringBuilder();
        for (int i = 0; i < questions.size(); i++) {
            QuestionFirebase question = questions.get(i);
            total += question.getQuestionScore();
            grades.append("Question ").append(i + 1).append(": ").append(gradeNames[question.getQuestionGrade()])
                    .append(" (").append(question.getQuestionScore()).append(" / 5)\n");
        }
        // Each question is out of 5, so two questions scoring 5 and 3 show "Total score: 8 / 10".
        tvTotal.setText("Total score: " + total + " / " + (5 * questions.size()));
        // trim() drops the newline left after the last question's line.
        tvGrades.setText(grades.toString().trim());
    }
}
