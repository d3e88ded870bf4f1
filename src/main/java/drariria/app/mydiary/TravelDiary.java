package drariria.app.mydiary;

/**
 * One day of a trip. Images and videos are comma-joined paths; latitude and longitude are null
 * when no place was picked for the day.
 */
public class TravelDiary {
    private int dateid;
    private String day;
    private String content;
    private String address;
    private Double latitude;
    private Double longitude;
    private String images;
    private String videos;

    public TravelDiary(int dateid, String day, String content, String address, Double latitude,
                       Double longitude, String images, String videos) {
        this.dateid = dateid;
        this.day = day;
        this.content = content;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.images = images;
        this.videos = videos;
    }

    public String getDay() {
        return day;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getImages() {
        return images;
    }

    public String getVideos() {
        return videos;
    }
}
