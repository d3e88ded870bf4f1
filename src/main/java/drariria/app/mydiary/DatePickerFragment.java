package drariria.app.mydiary;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One picker serves three fields. The static dateview key chosen in newInstance decides which
 * TextView receives the date.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    /**
     * This field is static, so every instance sees the key from the latest newInstance call. Keys
     * other than "fromdate", "todate" and "datetoday" update nothing.
     */
    static String dateview="";             // fromdate

    static DialogFragment newInstance(String dateView) {
        DatePickerFragment f = new DatePickerFragment();

        // Keep the dateview input in the static field
        dateview=dateView;

        return f;
    }

    /**
     * The picker always opens on today's date, not on the date already in the field.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        if (dateview.equals("fromdate")) {
            // The text is month/day/year without zero padding, e.g. 8/5/2016. DateHelper's
            // MM/dd/yyyy parser still reads it.
            TextView tv1 =
                    (TextView) getActivity().findViewById(R.id.EditTextFromDate);
            tv1.setText((1 + month) +"/"+day+"/"+year);   /**jan is 0 ,so 1+month */
        }
        else if (dateview.equals("todate")) {
            TextView tv =
                    (TextView) getActivity().findViewById(R.id.EditTextToDate);
            tv.setText((1 + month) +"/"+day+"/"+year);
        }
        else if (dateview.equals("datetoday")) {
            TextView tvtoday =
                    (TextView) getActivity().findViewById(R.id.EditTextDate);
            tvtoday.setText((1 + month) +"/"+day+"/"+year);   /**jan is 0 ,so 1+month */
        }

    }
}
