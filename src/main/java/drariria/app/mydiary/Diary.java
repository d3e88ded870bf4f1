/*
 * Holds one daily entry as five strings set once by the constructor and read back through getters;
 * with no setters, changing an entry means building a new Diary.
 */
package drariria.app.mydiary;

/**
 * One "Today" entry as the form hands it to DatabaseOpenHelper.createDiary. The date is in
 * MM/dd/yyyy form.
 */
public class Diary {
    private String date;
    private String mood;
    private String description;
    private String imageurl;
    /**
     * Ties the entry to a login; MoodChartTest expects an entry saved under another code to stay
     * out of this login's chart.
     */
    private String logincode;

    public Diary(String date, String mood, String description, String imageurl, String logincode) {
        this.date = date;
        this.mood = mood;
        this.description = description;
        this.imageurl = imageurl;
        this.logincode = logincode;
    }

    public String getDate() {
        return date;
    }

    public String getMood() {
        return mood;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLogincode() {
        return logincode;
    }
}
