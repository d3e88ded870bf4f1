package drariria.app.mydiary;

/**
 * The date range of one trip, in MM/dd/yyyy form, and the login it belongs to.
 */
public class TravelDiaryDate {
    private String fromDate;
    private String toDate;
    private String loginCode;

    public TravelDiaryDate(String fromDate, String toDate, String loginCode) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.loginCode = loginCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getLoginCode() {
        return loginCode;
    }
}
