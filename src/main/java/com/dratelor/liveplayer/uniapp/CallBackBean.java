/*
 * Holds the four values of one player event, the player window id, event type, event state and
 * event JSON text, with a getter and setter for each; they are the same four values that
 * UniMediaKit.OnJavEvent packs into its callback JSON.
 */
package com.dratelor.liveplayer.uniapp;

public class CallBackBean {


    //播放窗口id
    private int playerId;
    //事件类型
    private int eventType;

    //事件状态
    private int eventState;
    //事件json数据
    private String jsonData;

    /**
     * Values are stored as given with no checks, so jsonData may be null.
     */
    public CallBackBean(int playerId, int eventType, int eventState, String jsonData) {
        this.playerId = playerId;
        this.eventType = eventType;
        this.eventState = eventState;
        this.jsonData = jsonData;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
