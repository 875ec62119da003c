/*
 * Turns media-button key events and the notification's custom actions into player commands.
 * SongService registers this receiver for media buttons through the class name that
 * getReceiverName returns. Hardware keys act on key-down only, while the notification actions map
 * directly onto play, pause, next, previous, or stopping the service.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import unnamed.PlayerControls;
import unnamed.PlayerState;

public class NotificationBroadcast extends BroadcastReceiver {


    /**
     * Gives SongService the class name it needs to build the ComponentName for registering media
     * buttons.
     */
    public String getReceiverName(){
        return NotificationBroadcast.class.getName();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // A single press delivers both a down and an up event, so ignoring everything except
            // down makes each press act once.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                 return;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                     break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                     PlayerControls.play(context);
                     return;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Stop pauses, as the pause key does.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                     PlayerControls.pause(context);
                     return;
                // Next and previous play the new song; they do not toggle it.
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                     PlayerControls.next(context);
                     return;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                     PlayerControls.previous(context);
                     return;
            }
            // the hook and play/pause keys, and any other key, toggle between play and pause
            if(!PlayerState.paused)
                PlayerControls.sendCommand(context.getResources().getString(R.string.pause));
            else
                PlayerControls.sendCommand(context.getResources().getString(R.string.play));
        }
        else if (intent.getAction().equals("screen.mirroring.miracast.everjustapps.play")) {
            PlayerControls.sendCommand(context.getResources().getString(R.string.play));
        } else if (intent.getAction().equals("screen.mirroring.miracast.everjustapps.pause")) {
            PlayerControls.sendCommand(context.getResources().getString(R.string.pause));
        } else if (intent.getAction().equals("screen.mirroring.miracast.everjustapps.next")) {
            PlayerControls.next(context);
        } else if (intent
                .getAction()
                .equals("screen.mirroring.miracast.everjustapps.delete")) {
            // Stops playback and then opens MainActivity. A receiver's context is not an activity,
            // so starting one needs FLAG_ACTIVITY_NEW_TASK.
            context.stopService(new Intent(context, SongService.class));
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (intent
                .getAction()
                .equals("screen.mirroring.miracast.everjustapps.previous")) {
            PlayerControls.previous(context);
        }
    }
}
