/*
 * Holds one store listing entry: display name, store link, description and drawable resource id.
 * The four-argument constructor passes the name through stripHtml, which uses Html.fromHtml. The
 * setters and the no-argument constructor store values exactly as given.
 */
package com.pelvenor.earthquake;

import android.text.Html;

public class Product {

    String name ;
    String playComment ;

    String playLink ;
    int imageRes ;

    public Product () {

    }

    public Product (String name,String playLink,String playComment, int imageRes) {
        // Only the name is cleaned here. A later setName call, or the link and description, keep
        // any markup as passed.
        this.name = stripHtml(name) ;
        this.playLink = playLink ;
        this.playComment = playComment ;
        this.imageRes = imageRes ;
    }

    public String getName() {
        return name ;
    }

    /**
     * Unlike the constructor, this stores the name without stripHtml.
     */
    public void setName(String name) {
        this.name = name ;
    }

    public String getplayLink() {
        return playLink ;
    }

    public void setplayLink(String playLink) {
        this.playLink = playLink ;
    }

    public String getplayComment() {
        return playComment ;
    }

    public void setplayComment(String playComment) {
        this.playComment = playComment ;
    }


    public int getImageRes() {
        return imageRes ;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes ;
    }
    /**
     * Html.fromHtml parses markup and decodes entities, so "&amp;" in a name becomes "&"; the
     * result is plain text.
     */
    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
}
