/*
 * Plain mutable holder for one trip day. It has only the implicit no-argument constructor, so each
 * of its five string fields stays null until its setter is called, and each getter hands back
 * whatever was last set.
 */
package drariria.app.mydiary;

/**
 * One trip day as ViewTravelDetailFragment reads it from the database for the RecyclerView.
 */
public class FeedItem {
    private String day;
    private String address;
    private String content;
    private String images;
    private String videos;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
