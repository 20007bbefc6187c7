// Stand-in for Umeng push's message bean (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public int builder_id;
    public boolean play_lights;
    public boolean play_vibrate;
}
