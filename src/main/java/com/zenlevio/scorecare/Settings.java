/*
 * Lets the user choose how many questions a practice run has: the field starts from the shared
 * QuizSettings.questionsNumber, and Start writes the parsed value back there before opening
 * Practice, which is how the count reaches it.
 */
package com.zenlevio.scorecare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {

    EditText etQuestionsNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        etQuestionsNumber = findViewById(R.id.etQuestionsNumber);
        etQuestionsNumber.setText(String.valueOf(QuizSettings.questionsNumber));

        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startPractice();
            }
        });
    }

    private void startPractice() {
        String number = etQuestionsNumber.getText().toString().trim();
        // An empty field counts as 0, so "" and "0" both stop at the toast below, while "12"
        // stores 12 and starts practice.
        int questions = number.isEmpty() ? 0 : Integer.parseInt(number);
        if (questions == 0) {
            Toast.makeText(this, "Please enter the number of questions", Toast.LENGTH_SHORT).show();
            return;
        }
        QuizSettings.questionsNumber = questions;
        startActivity(new Intent(Settings.this, Practice.class));
    }
}
