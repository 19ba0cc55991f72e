import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point: shows a splash screen while assets load, then hands control to the level
 * menu.
 */
public class BecherGame extends MIDlet {
  Display display;
  SplashCanvas startScreen;
  BecherCanvas gameCanvas;
  MenuController levelController;

  protected final void startApp() throws MIDletStateChangeException {
    // A resume, e.g. after a call, keeps the screens and the game as they are.
    if ( display != null ) return;
    display = Display.getDisplay( this );
    startScreen = new SplashCanvas();
    display.setCurrent( startScreen );
    // The load and the splash timer run on their own thread, so startApp returns and the splash
    // is shown while they run.
    new Thread() {
      public void run() {
        startScreen.loadSplashImages();
        gameCanvas = new BecherCanvas();
        gameCanvas.loadAssets( BecherGame.this );
        // The splash timer runs only after the game canvas has loaded its assets, so the splash
        // stays up for the whole load.
        startScreen.runSplashTimer();
        // The splash canvas is dropped once its timer returns; only gameCanvas and
        // levelController stay referenced.
        startScreen = null;
        levelController = new MenuController( BecherGame.this );
        levelController.handleKey( 0 );
      }
    }.start();
  }

  protected final void pauseApp() {
  }

  protected final void destroyApp( boolean unconditional ) throws MIDletStateChangeException {
    notifyDestroyed();
  }


  public final void showGameCanvas() {
    gameCanvas.startGame();
    display.setCurrent( gameCanvas);
  }

  /**
   * The game thread is stopped before the menu controller takes over, so the two never run at
   * once.
   */
  public final void startLevel( int level ) {
    gameCanvas.stopThread();
    levelController.handleKey( level );
  }

}
