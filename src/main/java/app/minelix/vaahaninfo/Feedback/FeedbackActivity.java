/*
 * Sets up the feedback screen in onCreate: it loads the layout and toolbar, attaches the send
 * button's share action, then listens to the mood radio group. Each checked mood writes a "You are
 * ..." sentence into selectedMoodTv. The send button reads that view only when it is clicked, so
 * it can be wired before selectedMoodTv is looked up. Whatever text the view holds at click time
 * becomes the shared message, including its layout text if no mood was picked.
 */
package app.minelix.vaahaninfo.Feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.base.BaseActivity;

/**
 * Screen where the user picks a mood from a radio group, and each choice is echoed back as a short
 * toast and in selectedMoodTv, whose text the send button shares as the feedback.
 */
public class FeedbackActivity extends BaseActivity {
    private TextView selectedMoodTv;
    private Button sendFeedbackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolbar("Feedback");

        sendFeedbackBtn = findViewById(R.id.sendFeedbackBtn);
        sendFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
                feedbackIntent.setType("text/plain");
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Vaahan Info - Feedback");
                // The text is read at click time rather than captured here, so the message always
                // matches the latest checked mood.
                feedbackIntent.putExtra(Intent.EXTRA_TEXT, selectedMoodTv.getText().toString());
                startActivity(Intent.createChooser(feedbackIntent, "Send feedback via"));
            }
        });

        selectedMoodTv = findViewById(R.id.selectedMoodTv);


        RadioGroup radioMoodGroup  = findViewById(R.id.mood_radiogroup);

        radioMoodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // RadioGroup reports -1 when the check is cleared, and the lookup gives null for
                // an id outside the group; both cases leave the label and toast untouched.
                if(checkedRadioButton != null && checkedId > -1){
                    String mood = "You are ";
                    // An id outside these five appends nothing, so the label reads "You are ".
                    // Checking mood_4_iv gives "You are happy".
                    switch(checkedId) {
                        case R.id.mood_1_iv :
                            mood = mood + "very upset";
                            break;
                        case R.id.mood_2_iv:
                            mood = mood + "upset";
                            break;
                        case R.id.mood_3_iv:
                            mood = mood + "neutral";
                            break;
                        case R.id.mood_4_iv:
                            mood = mood + "happy";
                            break;
                        case R.id.mood_5_iv:
                            mood = mood + "very happy";
                            break;
                    }
                    selectedMoodTv.setText(mood);
                    Toast.makeText(FeedbackActivity.this, mood, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
