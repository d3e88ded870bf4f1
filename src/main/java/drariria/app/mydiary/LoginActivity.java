/*
 * Checks a typed login code against the database and, when a matching record exists, opens the
 * main screen with that code passed as the "login_code" extra, which MainActivity reads. onCreate
 * opens the database helper that clickLoginUser queries. clickNewUser closes the helper before
 * opening the registration screen, and onDestroy closes it as well.
 */
package drariria.app.mydiary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class LoginActivity extends AppCompatActivity {

    private String logincode;

    DatabaseOpenHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DatabaseOpenHelper(this);
        setContentView(R.layout.activity_loginentry);
    }

    public void clickLoginUser(View view) {
        EditText et = (EditText)findViewById(R.id.EditTextLogin);
        // Clears the previous error first, so an old message does not stay after a retry.
        et.setError(null);

        logincode= et.getText().toString();
        //Validating editText for min of 5 digit characters
        if (logincode.isEmpty()|| logincode.length() < 5) {
            et.setError("Please enter your 5 digit code");
        }
        else {
            //validating the record with database for correct login
            Log.d("logincode", "login code entered");

            // Any row count above zero counts as a match. With no rows, the user stays here and
            // sees the error.
            Cursor codeflg = db.getLoginCodeFlagUser(logincode,db);
            codeflg.moveToFirst();
            if (codeflg.getCount() > 0) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("login_code", logincode);
                startActivity(intent);
                db.close();
            }
            else
            {
                et.setError("Your code does not exist in our Database.Please login as NewUser");
            }
            // Closed on both outcomes, once the row count has been read.
            codeflg.close();
        }

    }

    public void clickNewUser(View view) {
        db.close();    //need to close the db first
        Intent intent = new Intent(this, NewUserActivity.class);
        startActivity(intent);
   }

   @Override
   protected void onDestroy()  {
       super.onDestroy();
       db.close();
   }
}
