package drariria.app.mydiary;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {


     /**Convert the date into milliseconds and store it as a string into db */
    //viewString format is 10/11/2016
     public static String getLongSecondsfromViewString(String viewString) {
      // Returns epoch milliseconds as decimal text, or "-1" when the input does not parse, so
      // callers must check for "-1" before using the value. Parsing uses the device's default time
      // zone, so 10/11/2016 becomes midnight of 11 Oct 2016 local time. Numeric fields also accept
      // unpadded text such as 8/5/2016.
      String dateseconds;
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
      Date date;
      try {
          date = sdf.parse(viewString);
          dateseconds = String.valueOf(date.getTime());     //milliseconds is obtained

      } catch (Exception ex){
          ex.printStackTrace();
         dateseconds="-1";
      }
      return dateseconds;
  }

    /**convert from milliseconds and display it as MM/dd/yyyy  */
    public static String getDateStringfromLongSeconds(String diarydate) {
        String dateview;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // Expects milliseconds as decimal text. A null or non-numeric value throws and returns
            // "No Records" instead of a date.
            Date date = new Date(Long.parseLong(diarydate));
            dateview = sdf.format(date);


        } catch (Exception ex) {
            ex.printStackTrace();
            dateview = "No Records";
        }
        return dateview;
    }


    /**convert from milliseconds and display it as MMM dd,yyyy  */
    public static String getDateTextfromLongSeconds(String diarydate) {
        // MMM uses the default locale's short month names, so the output text changes with the
        // device language.
        String dateview;
        //need to display for Eg. Aug 24, 2016
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        try {
            Date date = new Date(Long.parseLong(diarydate));
            dateview = sdf.format(date);


        } catch (Exception ex) {
            ex.printStackTrace();
            dateview = "No Records";
        }
        return dateview;
    }

    /** Convert a MMM dd, yyyy text into milliseconds  */
    public static String getLongSecondsfromTextViewString(String textViewString) {
        // This is the inverse of getDateTextfromLongSeconds. Text written under another locale's
        // month names may fail to parse and give "-1".
        String dateseconds;
        //text format is for Eg. Aug 24, 2016
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        Date date;
        try {
            date = sdf.parse(textViewString);
            dateseconds = String.valueOf(date.getTime());     //milliseconds is obtained

        } catch (Exception ex) {
            ex.printStackTrace();
            dateseconds = "-1";
        }
        return dateseconds;
    }

}
