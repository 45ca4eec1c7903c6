/*
 * Runs a practice quiz session in which each question holds five true/false statements, answered
 * through five radio groups. onCreate restores the saved session cursor from shared preferences
 * into QuizSettings, asks the Firebase Realtime Database for each question id, then saves the
 * cursor back. Fetched questions collect in the Questions list and are shown one at a time by
 * displaySingleQuestion at index currentQuestion, which the previous and next buttons move.
 * Confirming reads the checked buttons as 1-based choices, stores them on the question, colours
 * each statement and locks the inputs; revisiting an answered question redraws that state from the
 * stored choices. On the last question the results button opens Results with the whole list, after
 * a rewarded video when one is loaded.
 */
package com.zenlevio.scorecare;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * State lives in fields shared by the click listeners and the Firebase callbacks, so every handler
 * reads and writes the same question and currentQuestion.
 */
public class Practice extends AppCompatActivity {

    List<Integer>   QuestionCategory;

    private Button  buttonConfirmNext;
    CardView        nextButton, prevButton;
    TextView        titleWindow, titleExplanation, messageWindow, 
            text_view_question_count, text_view_question_category, text_view_question_Score,
            q1TV, q2TV, q3TV, q4TV, q5TV;

    /**
     * Parallel arrays indexed 0 to 4: element i of qTV, rg, rbQTrue and rbQFalse all belong to
     * statement i, and the loops below rely on that pairing.
     */
    TextView[]      qTV;
    RadioGroup[]    rg;
    RadioButton[]   rbQTrue;
    RadioButton[]   rbQFalse;

    RadioGroup      rg1,rg2, rg3, rg4, rg5;
    RadioButton     rbQ1True, rbQ2True, rbQ3True, rbQ4True, rbQ5True,
                    rbQ1False, rbQ2False, rbQ3False, rbQ4False, rbQ5False  ;

    String          checkedMark = " \u2705", 
                    falseMark   = " \u274E", 
                    Downwards   = "\u25B6"+ " Explanation",
                    Play        = "\u25B6"+ " Explanation";
    Button showQuestion, showResults, editQuestion;

    ScrollView      messageScrollView;
    private InterstitialAd mInterstitialAd;
    AdRequest  adInterstitialAdRequest; 

    
    ProgressBar progressBar;
    RelativeLayout navRelativeLayout;

    /**
     * numberOfQuestions is replaced from QuizSettings.questionsNumber in onCreate; currentQuestion
     * is a zero-based index into Questions.
     */
    int             numberOfQuestions = 5, currentQuestion = 0;
    int             randomID = -1;
    Random          random = new Random();

    /**
     * Filled by the Firebase callbacks in the order they run; question is reassigned by several
     * methods to the entry being shown or graded.
     */
    ArrayList<QuestionFirebase> Questions;
    QuestionFirebase question;
    boolean answered = false;

    /**
     * Null until a rewarded load succeeds, and set back to null after it is shown from the results
     * button.
     */
    private RewardedAd mRewardedAd;
    private AdRequest adRewardedAdRequest;
    int questionCountTotal = 966;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        // The completion callback is empty, so the ad loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads a banner into each of the five AdView slots, each with its own freshly built
        // request.
        AdView ad1 = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);

        ad1 = findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);

        ad1 = findViewById(R.id.adView3);
        adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);

        ad1 = findViewById(R.id.adView4);
        adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);

        ad1 = findViewById(R.id.adView5);
        adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);

        // A rewarded ad is requested up front so one may already be loaded when the results button
        // is tapped; the callback stores it or clears the field.
        adRewardedAdRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRewardedAdRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }

                });



        QuestionCategory = new ArrayList<>();
        QuestionCategory.add(1);
        QuestionCategory.add(2);
        QuestionCategory.add(3);
        QuestionCategory.add(4);
        QuestionCategory.add(5);


        // Must run before anything touches the view fields: progressBar, navRelativeLayout and
        // messageScrollView used just below are only assigned inside generateHandlers.
        generateHandlers();
        generateBottomAppBarHandler();

        // Loading state: only the progress bar shows until the first question arrives, and
        // displaySingleQuestion reverses these three settings.
        progressBar.setVisibility(View.VISIBLE);
        navRelativeLayout.setVisibility(View.GONE);
        messageScrollView.setVisibility(View.GONE);


        numberOfQuestions = QuizSettings.questionsNumber;

        //get last practice session
        SharedPreferences       preferences;
        // The key "myObjectKey" holds the session cursor as a JSON int array.
        preferences = getSharedPreferences (getApplicationInfo().name , MODE_PRIVATE);
        String json = preferences.getString("myObjectKey", null);
        if (json != null) {

            Gson            gson = new Gson();
            JsonArray       array = new JsonParser().parse(json).getAsJsonArray();
            
            // An empty array leaves QuizSettings.sessionStartCursor as it was; otherwise each
            // element is parsed as an int, so "[3,10,0]" becomes {3, 10, 0}.
            if (array.size() > 0)
            {
                int counter = 0;
                int loadedPracticeSession[] = new int[array.size()];
                for (JsonElement element : array) {
                    loadedPracticeSession[counter] = gson.fromJson(element, int.class);
                    counter++;
                }
               
                QuizSettings.sessionStartCursor = loadedPracticeSession;
            }
         
        }

        loadQuestionsFromDB();
  
        
        // Saved after loadQuestionsFromDB has taken the question ids, so any change QuizSettings
        // made to the cursor while choosing them carries over to the next session; commit writes
        // synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String jsonString = gson.toJson(QuizSettings.sessionStartCursor);
        editor.putString("myObjectKey", jsonString);
        editor.commit();
    }

    /**
     * Issues one single-value query per question, matching children of "Questions" whose
     * questionId equals the id, and appends each result as it returns. Only the callback for index
     * 0 calls displaySingleQuestion, so the first screen shows whatever sits at Questions index 0
     * when that query returns; if that query finds nothing or is cancelled, nothing here displays
     * and the progress bar stays visible.
     */
    private void loadQuestionsFromDB()
    {
        Questions = new ArrayList<>();

        final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        int questionId;
        // The list needs at least QuizSettings.questionsNumber entries, or get(i) throws
        // IndexOutOfBoundsException.
        List<Integer> questionIds = QuizSettings.getQuizQuestionsID();

        for (int i = 0; i < QuizSettings.questionsNumber; i++) {
            questionId = questionIds.get(i);
            
            // Copied into a final local because the anonymous listener can only capture
            // effectively final variables.
            final int finalI = i;
            database.child("Questions").orderByChild("questionId").equalTo(questionId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            question = ds.getValue(QuestionFirebase.class);
                            // A questionId matching several children adds every one of them, so
                            // the list can grow past the number of ids asked for.
                            Questions.add(question);

                            if (finalI == 0) {
                                displaySingleQuestion();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Returns a value in the inclusive range min to max: for min 1 and max 5, nextInt(5) gives 0
     * to 4 and adding 1 gives 1 to 5.
     */
    private int rand_in(int min, int max)
    {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Looks up every view, builds the indexed arrays from the numbered fields and attaches all
     * click listeners.
     */
    private void generateHandlers() {

        buttonConfirmNext = findViewById(R.id.buttonConfirmNext);
        titleWindow = findViewById(R.id.titleWindow);
        
        titleExplanation = findViewById(R.id.titleExplanation);
        titleExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Toggles the explanation text. Downwards and Play hold the same label, so only
                 // the visibility changes.
                 if (titleWindow.getVisibility() == View.VISIBLE) {
                    titleExplanation.setText(Downwards);
                    titleWindow.setVisibility(View.GONE);
                } else {
                    titleExplanation.setText(Play);
                    titleWindow.setVisibility(View.VISIBLE);
                }
            }
        });

        messageWindow = findViewById(R.id.messageWindow);

        // These are the same views later assigned again to q1TV to q5TV, so either name reaches
        // the same statement.
        qTV = new TextView[5];
        qTV[0] = findViewById(R.id.q1TV);
        qTV[1] = findViewById(R.id.q2TV);
        qTV[2] = findViewById(R.id.q3TV);
        qTV[3] = findViewById(R.id.q4TV);
        qTV[4] = findViewById(R.id.q5TV);

        rg1 = findViewById(R.id.rg1);
        rbQ1True = findViewById(R.id.rbQ1True);
        rbQ1False = findViewById(R.id.rbQ1False);
        
        rg2 = findViewById(R.id.rg2);
        rbQ2True = findViewById(R.id.rbQ2True);
        rbQ2False = findViewById(R.id.rbQ2False);

        rg3 = findViewById(R.id.rg3);
        rbQ3True = findViewById(R.id.rbQ3True);
        rbQ3False = findViewById(R.id.rbQ3False);

        rg4 = findViewById(R.id.rg4);
        rbQ4True = findViewById(R.id.rbQ4True);
        rbQ4False = findViewById(R.id.rbQ4False);

        rg5 = findViewById(R.id.rg5);
        rbQ5True = findViewById(R.id.rbQ5True);
        rbQ5False = findViewById(R.id.rbQ5False);

        
        rbQTrue = new RadioButton[5];
        rbQFalse = new RadioButton[5];

        rbQTrue[0] = rbQ1True;
        rbQTrue[1] = rbQ2True;
        rbQTrue[2] = rbQ3True;
        rbQTrue[3] = rbQ4True;
        rbQTrue[4] = rbQ5True;

        rbQFalse[0] = rbQ1False;
        rbQFalse[1] = rbQ2False;
        rbQFalse[2] = rbQ3False;
        rbQFalse[3] = rbQ4False;
        rbQFalse[4] = rbQ5False;


        // rg[i] must hold the group whose children are rbQTrue[i] and rbQFalse[i] for the
        // index-based child lookup in displayQuestionAnswers.
        rg = new RadioGroup[5];
        rg[0] = rg1;    rg[1] = rg2; rg[2] = rg3;   rg[3] = rg4; rg[4] = rg5;




        q1TV = findViewById(R.id.q1TV);   
        q2TV = findViewById(R.id.q2TV);
        q3TV = findViewById(R.id.q3TV);
        q4TV = findViewById(R.id.q4TV);
        q5TV = findViewById(R.id.q5TV);

        
        text_view_question_count    = findViewById(R.id.text_view_question_count);
        text_view_question_category = findViewById(R.id.text_view_question_category);
        text_view_question_Score    = findViewById(R.id.text_view_question_Score);


        prevButton = findViewById(R.id.prevButton);
        // No lower bound is checked here; displaySingleQuestion hides this button at index 0, so
        // taps only arrive when currentQuestion is above 0.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentQuestion = currentQuestion - 1;
                displaySingleQuestion();
            }
        });

        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves on only when showSolutions has marked the current question answered and
                // every one of the five groups still has a checked button.
                question = Questions.get(currentQuestion);
                // Only move on once the current question has been answered
                if (question.answered == true &&
                        (rbQ1True.isChecked() || rbQ1False.isChecked()) &&
                        (rbQ2True.isChecked() || rbQ2False.isChecked()) &&
                        (rbQ3True.isChecked() || rbQ3False.isChecked()) &&
                        (rbQ4True.isChecked() || rbQ4False.isChecked()) &&
                        (rbQ5True.isChecked() || rbQ5False.isChecked()))
                    {
                        currentQuestion = currentQuestion + 1;
                        displaySingleQuestion();
                    }
                    else
                    {
                        Toast.makeText(Practice.this, "Please answer current question before moving to the next question ", Toast.LENGTH_SHORT).show();
                    }

            }
        });



        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion == numberOfQuestions && question.getAnswered())
                    {
                        showResults.setVisibility(View.VISIBLE);
                        buttonConfirmNext.setVisibility(View.GONE);
                    }
                    else
                    {
                        showResults.setVisibility(View.GONE);
                        buttonConfirmNext.setVisibility(View.VISIBLE);
                    }

                    // Grades only when all five groups have a choice, which getStudentAns needs to
                    // produce choices from 1 upward.
                    if ( (rbQ1True.isChecked() || rbQ1False.isChecked()) &&
                     (rbQ2True.isChecked() || rbQ2False.isChecked()) &&
                     (rbQ3True.isChecked() || rbQ3False.isChecked()) &&
                     (rbQ4True.isChecked() || rbQ4False.isChecked()) &&
                     (rbQ5True.isChecked() || rbQ5False.isChecked())
                    )
                    {
                        checkAnswer();
                    }
                    else
                    {
                        Toast.makeText(Practice.this, "Please select ALL answers", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        showResults = findViewById(R.id.showResults);
        showResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on the last question: with 5 questions that is currentQuestion 4.
                if ((currentQuestion + 1) == numberOfQuestions)
                {
                    adRewardedAdRequest = new AdRequest.Builder().build();
                    // When a rewarded ad is loaded, Results opens only from the reward callback;
                    // otherwise it opens straight away.
                    if (mRewardedAd != null) {
                        mRewardedAd.show(Practice.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                rewardItem.getAmount();
                                rewardItem.getType();

                                // Saves the session cursor again before leaving, under the same
                                // key onCreate reads.
                                SharedPreferences.Editor editor = getSharedPreferences(getApplicationInfo().name , MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                String jsonString = gson.toJson(QuizSettings.sessionStartCursor);
                                editor.putString("myObjectKey", jsonString);
                                editor.commit();
   
                                Intent intent = new Intent(v.getContext(), Results.class);
                                // The whole list, with each question's stored choices, goes to
                                // Results as a parcelable extra, so QuestionFirebase must be
                                // Parcelable; finish keeps Back from returning here.
                                intent.putParcelableArrayListExtra("Questions", Questions);
                                startActivity(intent);
                                finish();
                            }
                        });
                        mRewardedAd = null; // a video shows once; closed early, the next tap opens the results
                    }
                    else {
                        Intent intent = new Intent(v.getContext(), Results.class);
                        intent.putParcelableArrayListExtra("Questions", Questions);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });



        // Assigned last, so onCreate may only use these three after generateHandlers returns.
        progressBar = findViewById(R.id.progressBar);
        navRelativeLayout = findViewById(R.id.navRelativeLayout);

        messageScrollView = findViewById(R.id.messageScrollView);

    }




    /**
     * Renders Questions at currentQuestion: statement texts, button visibility, answered or
     * unanswered state, category, counter and header, then refreshes ads. An empty list only shows
     * a toast and leaves the loading state in place.
     */
    private void displaySingleQuestion() {

        if (Questions.size() == 0)
        {   
            Toast.makeText(this, "Please Check your internet connection", Toast.LENGTH_SHORT).show();
            return; 
        }
        messageScrollView.fullScroll(ScrollView.FOCUS_UP);

        question = Questions.get(currentQuestion);
   
        // Needs at least five sub-questions, because the loop reads subQuestionTexts[0] to [4].
        List<String> subQuestions = question.getSubQuestions();
        String[] subQuestionTexts = new String[subQuestions.size()];
        subQuestions.toArray(subQuestionTexts);

        for (int i = 0; i < 5; i++) {
            qTV[i].setTextColor(Color.BLACK);
            qTV[i].setText(subQuestionTexts[i]);
        }

 
        // The results button replaces the confirm button only on the last question once it is
        // answered, e.g. index 4 of 5.
        if ((currentQuestion + 1) == numberOfQuestions && question.getAnswered())
            {
                showResults.setVisibility(View.VISIBLE);
                buttonConfirmNext.setVisibility(View.GONE);
            }
            else
            {
                showResults.setVisibility(View.GONE);
                buttonConfirmNext.setVisibility(View.VISIBLE);
            }
        
        // An unanswered question gets cleared, enabled inputs; an answered one has its stored
        // choices redrawn and locked by displayQuestionAnswers.
        if (question.getAnswered() == false)
        {
            resetAnswers();
            titleExplanation.setVisibility(View.GONE);
            titleWindow.setVisibility(View.GONE);
            text_view_question_Score.setVisibility(View.GONE);
            buttonConfirmNext.setVisibility(View.VISIBLE);
        }
        else
        {
            titleExplanation.setVisibility(View.VISIBLE);
            titleWindow.setVisibility(View.VISIBLE);
            text_view_question_Score.setVisibility(View.VISIBLE);
            buttonConfirmNext.setVisibility(View.GONE);
            displayQuestionAnswers();
        }


        text_view_question_category.setText(question.getCategry());
        text_view_question_count.setText("Question: " + (currentQuestion + 1) + "/" + numberOfQuestions);

            // These bounds keep currentQuestion within 0 to numberOfQuestions - 1: with 5
            // questions, index 0 shows only next and index 4 shows only previous.
            if (currentQuestion > 0)
                prevButton.setVisibility(View.VISIBLE);
            else
                prevButton.setVisibility(View.GONE);

            if (currentQuestion < (numberOfQuestions - 1))
                nextButton.setVisibility(View.VISIBLE);
            else
                nextButton.setVisibility(View.GONE);


        titleWindow.setText(question.getQuestionExplanation());
        messageWindow.setText(question.getQuestionHeader());
  


        // Hidden again after the answered branch showed it, so the explanation starts collapsed
        // until titleExplanation is tapped.
        titleWindow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        navRelativeLayout.setVisibility(View.VISIBLE);
        messageScrollView.setVisibility(View.VISIBLE);
        messageScrollView.fullScroll(ScrollView.FOCUS_UP);

//Ads -------------------------------------------------
       
AdView ad1 = findViewById(R.id.adView1);
// Each display of a question refreshes all five banners with new requests.
AdRequest adRequest = new AdRequest.Builder().build();
ad1.loadAd(adRequest);
ad1 = findViewById(R.id.adView2);
adRequest = new AdRequest.Builder().build();
ad1.loadAd(adRequest);
ad1 = findViewById(R.id.adView3);
adRequest = new AdRequest.Builder().build();
ad1.loadAd(adRequest);
ad1 = findViewById(R.id.adView4);
adRequest = new AdRequest.Builder().build();
ad1.loadAd(adRequest);
ad1 = findViewById(R.id.adView5);
adRequest = new AdRequest.Builder().build();
ad1.loadAd(adRequest);            
            
//Video
if (currentQuestion > 0)
    if ((currentQuestion % 2 == 0) || (currentQuestion - 1 == questionCountTotal))    
            if (question.getAnswered() == false) //only on new questions visit
            {
                // Reached only when currentQuestion is above 0 and even or equal to
                // questionCountTotal + 1, and the question is not yet answered, e.g. indexes 2 and
                // 4 on a first visit. The new load completes later, so the check below sees
                // whatever ad an earlier load left in mRewardedAd.
                adRewardedAdRequest = new AdRequest.Builder().build();
                RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        adRewardedAdRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Handle the error.
                                mRewardedAd = null;
                            }
                
                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                mRewardedAd = rewardedAd;
                            }             
                        });

                if (mRewardedAd != null) {
                   mRewardedAd.show(this, new OnUserEarnedRewardListener() {

                    public void OnAdClosed(RewardItem reward) {
                    }
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewardItem.getAmount();
                        rewardItem.getType();
                    }
                    });

                }                


            
            }

        
// Ads end ----------------------------------------------

    }


    /**
     * Returns all five statements to the unanswered look: no check, enabled buttons, black text
     * and grey background. It also re-enables confirm, which showSolutions disables.
     */
    private void resetAnswers()
    {

        for (int i = 0; i < 5; i++)
        {
            rg[i].clearCheck();      
            rg[i].setEnabled(true);
            rbQFalse[i].setEnabled(true);
            rbQTrue[i].setEnabled(true);
            rbQTrue[i].setTextColor(Color.BLACK);
            rbQFalse[i].setTextColor(Color.BLACK);
            qTV[i].setBackgroundResource(R.color.grey);
        }
        
        buttonConfirmNext.setEnabled(true);
        messageScrollView.fullScroll(ScrollView.FOCUS_UP);

    }


    /**
     * Redraws a graded question from its stored choices; needs getSelectedAnswers to hold five
     * 1-based values, as set by showSolutions.
     */
    private void displayQuestionAnswers()
    {

        question = Questions.get(currentQuestion);
        for (int i = 0; i < 5; i++)
        {  
            // A stored choice of 1 checks child 0 of the group and 2 checks child 1, undoing the
            // +1 applied in getStudentAns.
            RadioButton         studentAns = (RadioButton)rg[i].getChildAt(question.getSelectedAnswers()[i]-1);
                                studentAns.setChecked(true);

                Object[] correctAnswers = question.getCorrectAns().toArray();
                if (correctAnswers[i] == question.getSelectedAnswers()[i])
                {
                    qTV[i].setBackgroundResource(R.color.green); 
                }
                else
                {
                    qTV[i].setBackgroundResource(R.color.red);
                }


                rbQFalse[i].setEnabled(false);
                rbQTrue[i].setEnabled(false);

                // Grade 0 shows red Incorrect, 1 green Correct and 2 yellow Partially Correct,
                // each with the score out of 5; any other value leaves the banner text as it was.
                // The banner is set inside the loop, once per statement, with the same result each
                // time.
                int questionGrade = question.getQuestionGrade();
 
                text_view_question_Score.setVisibility(View.VISIBLE);
                switch(questionGrade) { 
                    case 0: 
                        text_view_question_Score.setText("Incorrect (" + question.getQuestionScore() + " / 5)");
                        text_view_question_Score.setBackgroundColor(Color.RED);
                        break; 
                    case 1: 
                        text_view_question_Score.setText("Correct (" + question.getQuestionScore() + " / 5)");
                        text_view_question_Score.setBackgroundColor(Color.GREEN);
                        break; 
                    case 2: 
                        text_view_question_Score.setText("Partially Correct (" + question.getQuestionScore() + " / 5)");
                        text_view_question_Score.setBackgroundColor(Color.YELLOW);
                        break;
                }




        }      

        messageScrollView.fullScroll(ScrollView.FOCUS_UP);
        
    }


    /**
     * Reads the five choices, then grades and displays them.
     */
    private void checkAnswer() {

        showSolutions(getStudentAns()); 

    }

    
    /**
     * Each choice is the checked button's position in its group plus one, so the first button
     * gives 1 and the second gives 2. With nothing checked, getCheckedRadioButtonId returns -1,
     * the lookup finds no view and indexOfChild returns -1, giving 0; the confirm handler only
     * calls this once every group has a check.
     */
    private Integer[] getStudentAns()
    {
        RadioButton selectedRadioButton;
        
        selectedRadioButton = findViewById(rg1.getCheckedRadioButtonId());
        int answer1 = rg1.indexOfChild(selectedRadioButton) + 1;


        selectedRadioButton = findViewById(rg2.getCheckedRadioButtonId());
        int answer2 = rg2.indexOfChild(selectedRadioButton) + 1;

        selectedRadioButton = findViewById(rg3.getCheckedRadioButtonId());
        int answer3 = rg3.indexOfChild(selectedRadioButton) + 1;

        selectedRadioButton = findViewById(rg4.getCheckedRadioButtonId());
        int answer4 = rg4.indexOfChild(selectedRadioButton) + 1;

        selectedRadioButton = findViewById(rg5.getCheckedRadioButtonId());
        int answer5 = rg5.indexOfChild(selectedRadioButton) + 1;

       
        return new Integer[] { answer1, answer2, answer3, answer4, answer5 };
    }

    /**
     * Stores the choices on the current question, colours each statement green or red, shows the
     * explanation and score, and locks the inputs.
     */
    private void showSolutions(Integer[] studentAnswers) {

        question = Questions.get(currentQuestion);
        question.setSelectedAnswers(studentAnswers);

        // Compared as strings, so a stored answer and a choice match whenever their text is equal,
        // e.g. 2 and 2, whatever boxed number type the stored list holds.
        Object[] correctAnswers = question.getCorrectAns().toArray();
        
        for (int i = 0; i < 5; i++)
            if (correctAnswers[i].toString().equals(studentAnswers[i].toString())) 
            {
                qTV[i].setBackgroundResource(R.color.green); 
            }
            else 
            {
                qTV[i].setBackgroundResource(R.color.red);
            }


        titleExplanation.setVisibility(View.VISIBLE);
        titleWindow.setVisibility(View.VISIBLE);

        // Read after the choices are stored on the question, so the grade and score reflect this
        // attempt.
        int questionGrade = question.getQuestionGrade();
 
        text_view_question_Score.setVisibility(View.VISIBLE);
        switch(questionGrade) { 
            case 0: 
                text_view_question_Score.setText("Incorrect (" + question.getQuestionScore() + " / 5)");
                text_view_question_Score.setBackgroundColor(Color.RED);
                break; 
            case 1: 
                text_view_question_Score.setText("Correct (" + question.getQuestionScore() + " / 5)");
                text_view_question_Score.setBackgroundColor(Color.GREEN);
                break; 
            case 2: 
                text_view_question_Score.setText("Partially Correct (" + question.getQuestionScore() + " / 5)");
                text_view_question_Score.setBackgroundColor(Color.YELLOW);
                break;
        }


        // Locks confirm and every button so the answer cannot change; resetAnswers unlocks them
        // only for unanswered questions.
        buttonConfirmNext.setEnabled(false);
 
        for (int i = 0; i < 5; i++)
        {
            rg[i].setEnabled(false);
            rbQFalse[i].setEnabled(false);
            rbQTrue[i].setEnabled(false);
        }

        // The answered flag is what nextButton and displaySingleQuestion check to allow moving on
        // and to redraw the graded state.
        question.setAnswered(true);
        question.setSelectedAnswers(studentAnswers);

        // On the last question, swaps confirm for the results button right after grading, without
        // waiting for the next display.
        if (currentQuestion + 1 == numberOfQuestions) 
        {
            if (question.getAnswered())
            {
                showResults.setVisibility(View.VISIBLE);
                buttonConfirmNext.setVisibility(View.GONE);
            }
        }


        messageScrollView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Handles the bottom bar menu: home opens MainActivity and settings opens Settings, both
     * without finishing this activity, and share builds a text message. True is returned for any
     * item, so every click counts as handled.
     */
    private void generateBottomAppBarHandler()
    {
        BottomAppBar appBar = findViewById(R.id.bottomAppBar);
        //The menu item listener lets you {override onMenuItemClick(MenuItem)} and handle icon clicks
        appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        Intent intent = new Intent(Practice.this, MainActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.navigation_share:
                        share();                        
                        break;

                    case R.id.navigation_settings:
                        intent = new Intent(Practice.this, Settings.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });

    }


    /**
     * Sends a plain-text ACTION_SEND through a chooser; the link is built from this app's package
     * name at run time.
     */
    private void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String shareBody = "Practice Multiple True/False FRCA MCQs quizzes using Score Care Application"
                + " \n" + " Download Link" +
                " : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Simply pass FRCA exam");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }



    }
