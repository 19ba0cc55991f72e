import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *
 * Class for displaying splash screen with timer control
 */
public final class SplashCanvas extends FullCanvas
{
    // This canvas has two splash image parts
    Image firstSplash;
    /**
     * Both images stay null until loadSplashImages succeeds, and paint draws whichever is current.
     */
    Image secondSplash;
    // Counter used for totally five seconds split equally for displaying each part
    int progress;
    // If true, explicit user request for skiping the splash screen arrived
    boolean skipRequested = false;

    /**
     * Class constructor
     */
    public SplashCanvas()
    {
        // Let's have our progress counter set
        progress = -1;
    }

    /**
     * Load background images for two splash image parts
     */
    public final void loadSplashImages()
    {
        // A failure while loading either image skips the rest of this block. Fields loaded before
        // the failure keep their images and the rest stay as they were.
        try
        {
            // Get images from resources
            firstSplash = Image.createImage("/splash1.png");
            // The lights are set only after both images have loaded, so a failed load also leaves
            // the backlight unchanged.
            secondSplash = Image.createImage("/splash2.png");
            // Set fully bright display
            DeviceControl.setLights(0, 100);
        }
        catch (Exception ex)
        {
            // This shouldn't happen...
        }
    }

    /**
     * Begin countdown for five seconds
     */
    public final void runSplashTimer()
    {
        // Progress counter in the first run means zero time
        progress = 0;
        // Loop for counting progress to 50 steps of 100 miliseconds, i.e. five seconds
        while (progress < 50)
        {
            // Is it user request for skiping?
            if (skipRequested)
            {
                // Break the loop through
                break;
            }
            // Repaint the canvas
            repaint();
            // The countdown runs on the calling thread, which is blocked for up to 50 x 100 ms.
            // The skip flag is checked once per step, so a key press ends the loop within about
            // one 100 ms nap.
            try
            {
                // Take a nap for 100 miliseconds
                Thread.sleep(100L);
            }
            catch (Exception ex)
            {
                // Ignore interruption
            }
            // Increase progress
            ++progress;
        }
    }

    /**
     * Key press event handler
     *
     * @param keyCode Numerical code of the pressed key
     */
    protected final void keyPressed(int keyCode)
    {
        // Any key skips the splash screen
        skipRequested = true;
    }

    /**
     * Paint handler taking care about splash images and loading text
     *
     * @param graphics Graphics object for drawing on top
     */
    protected final void paint(Graphics graphics)
    {
        // Fill whole canvas with black colour of background
        graphics.setColor(0x000000);
        // The text drawn next is only visible while progress is still -1, i.e. before
        // runSplashTimer starts. Once progress reaches 0, either branch below fills the whole
        // canvas over it.
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // Draw the Loading... using white colour
        graphics.setColor(0xffffff);
        // The anchor BOTTOM | RIGHT at (width, height) puts the text in the lower-right corner.
        graphics.drawString("Loading...", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        // Are we showing splash image part one?
        if (progress >= 0 && progress < 25)
        {
            // Paint light background
            graphics.setColor(0xd0d0d0);
            // Progress 0 to 24 shows the first part, about 2.5 seconds at 100 ms per step.
            graphics.fillRect(0, 0, getWidth(), getHeight());
            // Draw it
            graphics.drawImage(firstSplash, getWidth() / 2, getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
        // If not, check the second phase
        else if (progress >= 25)
        {
            // Paint dark background
            graphics.setColor(0x100852);
            // Progress 25 and above shows the second part. This includes the value 50 left after
            // the loop ends, so a repaint after the countdown still shows this image.
            graphics.fillRect(0, 0, getWidth(), getHeight());
            // Draw second part of the splash screen
            graphics.drawImage(secondSplash, getWidth() / 2, getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
    }
}
