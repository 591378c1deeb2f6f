/*
 * Holds one poll option's label, a vote count, a percentage and a myVote flag, tagged with a poll
 * content id and an option id. PollOtionsDataDao fills it either through the six-argument
 * constructor or through the setters.
 */
package com.jalvovex.florasaini.models.sqlite;

public class PollOtionsData {

    /**
     * Arguments are stored as given, so a null here replaces the field's non-null default and the
     * getter then returns null.
     */
    public PollOtionsData( String poll_content_id, String id,String label,Long votes,Float votes_in_percentage,Boolean myVote){
        this.poll_content_id = poll_content_id;
        this.id = id;
        this.label = label;
        this.votes = votes;
        this.votes_in_percentage = votes_in_percentage;
        this.myVote = myVote;
    }

    public PollOtionsData(){}



    public String getPoll_content_id() {
        return poll_content_id;
    }

    public String  getId() {
        return id;
    }

    public Boolean getMyVote() {
        return myVote;
    }

    public Long getVotes() {
        return votes;
    }

    public String getLabel() {
        return label;
    }

    public Float getVotes_in_percentage() {
        return votes_in_percentage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMyVote(Boolean myVote) {
        this.myVote = myVote;
    }

    public void setPoll_content_id(String poll_content_id) {
        this.poll_content_id = poll_content_id;
    }

    public void setVotes(Long votes) {
        this.votes = votes;
    }

    public void setVotes_in_percentage(Float votes_in_percentage) {
        this.votes_in_percentage = votes_in_percentage;
    }

    /**
     * These defaults apply only to the no-argument constructor: empty strings, zero counts and
     * false.
     */
    private String poll_content_id = "";
    private String id = "";
    private String label = "";
    private Long votes = 0L;
    private Float votes_in_percentage = 0F;
    private Boolean myVote = false;
}
