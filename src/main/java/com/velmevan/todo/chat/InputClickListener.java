/*
 * Routes each click that reaches the helper's shared listener to a ChatInputHelper method, chosen
 * by the view's id. Views with any other id fall to the default branch and do nothing.
 */
package com.velmevan.todo.chat;

import android.view.View;

import com.velmevan.todo.R;

class InputClickListener implements View.OnClickListener {
    final ChatInputHelper helper;

    InputClickListener(ChatInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_input_send_message:
                // Sends only while the button is enabled; showTextMode disables it whenever the
                // box is empty.
                if (helper.sendButton.isEnabled()) {
                    helper.sendMessage(helper.inputEdit.getText().toString(), helper.paths);
                }
                break;
            case R.id.chat_input_edit:
                helper.onEditClick();
                break;
            case R.id.chat_input_camera:
                helper.openCamera();
                break;
            case R.id.chat_input_gallery:
                helper.openGallery();
                break;
            case R.id.chat_input_emoji:
                helper.onEmojiClick();
                break;
            // The keyboard button switches to voice mode and the voice area switches back to text
            // mode, because each is the control that stays visible in the other mode.
            case R.id.chat_input_keyboard:
                helper.showVoiceMode();
                break;
            case R.id.chat_voice_area:
                helper.showTextMode();
                break;
            default:
                break;
        }
    }
}
