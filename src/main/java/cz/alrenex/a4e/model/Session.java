package cz.alrenex.a4e.model;

/** A session, read from the "sessions" documents; start is in epoch ms. */
public class Session {

    private String id;

    private long start;

    public String getId() {
        return id;
    }

    public long getStart() {
        return start;
    }

}
