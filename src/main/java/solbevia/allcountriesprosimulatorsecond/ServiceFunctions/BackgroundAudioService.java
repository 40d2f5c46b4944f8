/*
 * Plays one looping background track as a started service controlled by the "status" extra of each
 * start intent: start, pause, resume or destroy. Every command reloads Parametrs, and start, pause
 * and resume are ignored unless the music setting is 1, while destroy is always obeyed. The pause
 * flag and the saved position carry state between commands, and the prepared listener only starts
 * playback when no pause is pending. Binding is not offered, since onBind returns null.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import solbevia.allcountriesprosimulatorsecond.R;

public class BackgroundAudioService extends Service implements MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer = null; // Global variable to handle music resource
    /**
     * Position in milliseconds saved at pause and restored with seekTo on resume.
     */
    private int lengthMusic=0;
    /**
     * Set by pause and cleared by resume; checked in the prepared listener so that a pause
     * arriving first keeps new playback from starting.
     */
    private boolean m_PauseBolean=false;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built anew for each command so a music setting changed elsewhere takes effect on the
        // next intent.
        Parametrs m_parametrs=new Parametrs(this);
        if (intent!= null) {
                // A start is ignored while a player already exists, so repeated start commands
                // never create a second player.
                if (intent.getStringExtra("status").equals("TEXT_START") && mediaPlayer == null && m_parametrs.m_StatusMusic==1) {//START
                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                        // Create a new MediaPlayer to start playing this song from the beginning
                        mediaPlayer=MediaPlayer.create(this,R.raw.fonmusic);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if(!m_PauseBolean)mp.start();
                            }
                        });
                    }
                }
                else if (intent.getStringExtra("status").equals("TEXT_PAUSE") && m_parametrs.m_StatusMusic==1) {//PAUSE
                    if (mediaPlayer!=null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            lengthMusic = mediaPlayer.getCurrentPosition();
                            m_PauseBolean=true;
                        }
                        else {
                            // A pause while not playing still marks the service paused, so a later
                            // resume seeks to the last saved position and starts playback.
                            m_PauseBolean=true;
                        }
                    }
                }
                else if(intent.getStringExtra("status").equals("TEXT_RESUME") && m_parametrs.m_StatusMusic==1) {//RESUME
                    if(mediaPlayer!=null) {
                        if(m_PauseBolean) {
                            mediaPlayer.seekTo(lengthMusic);
                            mediaPlayer.start();
                            m_PauseBolean=false;
                        }
                    }else {
                        // Create a new MediaPlayer to start playing this song from the beginning
                        mediaPlayer=MediaPlayer.create(this,R.raw.fonmusic);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if(!m_PauseBolean)mp.start();
                            }

                        });
                    }
                }
                else if(intent.getStringExtra("status").equals("TEXT_DESTROY")) {//DESTROY
                    if(mediaPlayer!=null) {
                        try{
                            if(mediaPlayer.isPlaying())mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    stopSelf();
                }

        }
        else{
            // START_STICKY lets the system restart the service with a null intent; in that case
            // the service stops itself at once.
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if a destroy command has not already done so.
        if (mediaPlayer != null) {try {
            if(mediaPlayer.isPlaying())mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        } catch(Exception e){
            e.printStackTrace();
        }
        }

    }

}
