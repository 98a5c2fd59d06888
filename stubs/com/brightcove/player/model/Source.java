// Stand-in for com.brightcove.player.model.Source (Brightcove player SDK, not served): one playable rendition.
package com.brightcove.player.model;

public class Source {
    private final String url;
    private final String deliveryType;

    public Source(String url, String deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public String getUrl() {
        return url;
    }

    public String getDeliveryType() {
        return deliveryType;
    }
}
