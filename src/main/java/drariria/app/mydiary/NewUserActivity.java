/*
 * Registers a new login code. A code of at least five characters goes to createLoginCodeNewUser.
 * Any result other than -1 shows a toast, opens the login screen with the code and finishes this
 * screen. On -1 the screen stays open with no message.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class NewUserActivity extends AppCompatActivity {

    private String logincode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newuserentry);
    }

    public void clickLoginUser(View view) {
        EditText et = (EditText)findViewById(R.id.EditTextLogin);
        logincode= et.getText().toString();
        //Validating editText for min of 5 digit characters
        if (logincode.isEmpty()|| logincode.length() < 5) {
            // Only the length is checked, so any characters pass, and codes longer than five are
            // accepted.
            et.setError("Please enter  5 digit code");
        }
        else {

            //create in db and check for -1 response, on success redirect to Login page
            DatabaseOpenHelper db = new DatabaseOpenHelper(this);
            long isSuccess = db.createLoginCodeNewUser(logincode);
            if (isSuccess != -1L) {
                Toast.makeText(this, "Successfully Created New user. Redirecting to Login Page", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login_code", logincode);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the login screen
                // does not return here.
                finish();
            }
            // The helper is closed on both success and failure.
            db.close();

        }
    }
}
