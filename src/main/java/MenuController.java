/*
 * Builds and drives the menu screens of a MIDP card game: a main list, a campaign list, a language
 * list, a chapter form, a skirmish settings form, and help and about forms. The constructor reads
 * the language and the campaign level from RecordStorage records 1 and 2. buildScreens then
 * creates every screen in that language and reads the skirmish settings from record 3. One
 * listener, commandAction, serves all screens and branches on the int state, which each show step
 * sets for the screen it displays. handleKey reacts to an int code using the state left from
 * before the game canvas was shown, because showing the canvas here does not change state.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class MenuController implements CommandListener {
    // Czech and English menu texts
    final String[] czechStrings = { "Česky", "Kampaň", "Náhodná hra",
    		"Jazyk",
    		"Konec", "Nová hra", "Pokračovat ve hře", "Zpět",
    		"Nápověda", "O autorech", "Kapitola", "Hlavní menu",
    		"Obtížnost", "Lehká", "Střední", "Těžká", "Handicap",
    		"Vítězná výška" };
    /**
     * Parallel to czechStrings. buildScreens picks one array as texts and reads it by fixed index
     * (1 campaign, 11 main menu, 17 winning height and so on), so both arrays must keep the same
     * order and length. Index 0 is each language's own name, which the language list shows
     * whatever the current language.
     */
    final String[] englishStrings = { "English", "Campaign", "Skirmish",
    		"Language",
    		"Quit", "New game", "Continue", "Back",
    		"Help", "About", "Chapter", "Main menu",
    		"Difficulty", "Easy", "Medium", "Hard", "Handicap",
    		"Winning height" };

    /** Hlavní nabídka */
    List mainList;

    /** Nabídka typu hry */
    List gameList;

    /** Nabídka jazyku */
    List languageList;

    /** Start chapter */
    Form startForm;

    /** Text kapitoly */
    StringItem chapterItem;

    /** Help form */
    Form helpForm;

    /** About form */
    Form aboutForm;

    /** Difficulty form */
    Form difficultyForm;
    /**
     * Skirmish difficulty, index 0 easy to 2 hard. Its index is the first value stored in record
     * 3, and commandAction turns it into the opponent setting.
     */
    ChoiceGroup difficultyChoice;
    /**
     * Interactive gauge from 0 to 8. It is the second value stored in record 3 and becomes a
     * handicap of value*10+10.
     */
    Gauge handicapGauge;
    /**
     * Takes up to 3 characters of any text and is parsed as the winning tower height, so a
     * non-number blocks the skirmish start.
     */
    TextField heightField;

    /** Hlavní třída */
    BecherGame midlet;

    /** Aktuální display */
    Display display;

    /** Nastavované hodnoty */
    RecordStorage rs;

    /** Index jazyku, 0=CZ, 1=EN */
    int languageIndex;

    /**
     * The array chosen for languageIndex. Every label is read from it by index, so it must be set
     * before any screen is built.
     */
    String[] texts;

    /**
     * Set by the show methods, and by commandAction when it shows the language, help or about
     * screen. commandAction and handleKey read it to decide what a command or key means: 0 main, 1
     * campaign list, 2 skirmish, 3 language, 4 chapter, 5 help, 6 about.
     */
    int state;

    public MenuController(BecherGame midlet) {
    	this.midlet = midlet;
        display = Display.getDisplay(midlet);

        rs = new RecordStorage();

        // nacist jazyk
        rs.loadRecord(1);
        // A -1 from readValue is replaced by 0, so Czech is the default language.
        languageIndex = rs.readValue();
        if (languageIndex == -1) languageIndex = 0;

        // nacist level
        rs.loadRecord(2);
        // This stored level is where Continue in the campaign list resumes.
        LevelData.setLevel(rs.readValue());

        // Needs languageIndex set first, because buildScreens picks texts from it and saves it
        // back to record 1.
        buildScreens();

        // Starts at the main menu value, although the constructor itself puts no screen on the
        // display.
        state = 0;
    }

    /**
     * Key codes -1 and 0 return to the main menu; 1 advances the campaign level and then behaves
     * like 2.
     */
    public final void handleKey(int key) {
    	switch (key) {
    	case -1: case 0:
    		showMainMenu();
    		return;
    	case 1:
    		// A skirmish win leaves the campaign level alone.
    		if (state == 4) LevelData.nextLevel();
    		// falls through to case 2
    	case 2:
    		// Saves the level to record 2 and shows its chapter. With key 2 the level is
    		// unchanged: at level 2 it saves 2 again and the form reads Chapter 3.
    		if (state == 4) {
    			// store the current level and show its chapter
                rs.resetWriteBuffer();
                rs.writeValue(LevelData.getLevel());
                rs.saveRecord(2);
                showChapter();
                return;
    		}
    		// In skirmish, either key reopens the settings form with the last chosen values still
    		// set, because the form is not rebuilt.
    		if (state == 2) {
    	        // difficulty
    			showDifficulty();
    	        return;
    		}
    		// In every other state, keys 1 and 2 do nothing.
    		break;
    	default:
    		showMainMenu();
    		break;
    	}
    }

    /**
     * Replaces every screen field with a new screen, which is how a language change takes effect.
     * Each call also writes languageIndex to record 1, which is how the choice persists.
     */
    private void buildScreens() {
        // prepnout texty
        if (languageIndex == 0) {
        	texts = czechStrings;
        } else {
        	texts = englishStrings;
        }

        // ulozeni jazyku
        rs.resetWriteBuffer();
        rs.writeValue(languageIndex);
        rs.saveRecord(1);

        // hlavni nabidka
        mainList = new List(texts[11], Choice.IMPLICIT); // Main menu
        mainList.append(texts[1], null); // Campaign
        mainList.append(texts[2], null); // Skirmish
        mainList.append(texts[3], null); // Language
        mainList.append(texts[8], null); // Help
        mainList.append(texts[9], null); // About
        mainList.append(texts[4], null); // Quit

        // nabidka typu hry
        gameList = new List(texts[1], Choice.IMPLICIT); // Campaign
        gameList.append(texts[6], null); // Continue
        gameList.append(texts[5], null); // New game
        gameList.append(texts[7], null); // Back

        // jazyky
        languageList = new List(texts[3], Choice.IMPLICIT); // Language
        languageList.append(czechStrings[0], null); // Cesky
        languageList.append(englishStrings[0], null); // English

        // Zacatek kapitoly
        startForm = new Form(texts[1]); // Campaign
        chapterItem = new StringItem("", "");
        // One back and one ok Command are shared by the chapter and settings forms, and back also
        // by help and about. commandAction therefore tells them apart by command type and state,
        // not by object.
        Command back = new Command(texts[7], Command.BACK, 0);
        Command ok = new Command("Start", Command.OK, 1);
        startForm.append(chapterItem);
        startForm.addCommand(back);
        startForm.addCommand(ok);

        // Nabidka obtiznosti
        int diffValue = 1;
        // Record 3 holds three values in the order difficulty index, gauge value, height, and each
        // readValue takes the next one. These reads must stay in the order commandAction writes
        // them. A -1 falls back to medium, 4 or 100.
        rs.loadRecord(3);
        if ((diffValue = rs.readValue()) == -1) diffValue = 1;
        int handValue = 4;
        if ((handValue = rs.readValue()) == -1) handValue = 4;
        int towerValue = 100;
        if ((towerValue = rs.readValue()) == -1) towerValue = 100;

        difficultyForm = new Form(texts[2]); // Skirmish
        difficultyChoice = new ChoiceGroup(texts[12], ChoiceGroup.EXCLUSIVE); // Difficulty
        difficultyChoice.append(texts[13], null); // Easy
        difficultyChoice.append(texts[14], null); // Medium
        difficultyChoice.append(texts[15], null); // Hard
        difficultyChoice.setSelectedIndex(diffValue, true);
        handicapGauge = new Gauge(texts[16], true /*interactive*/, 8, handValue); // Handicap
        // A maximum size of 3 allows heights up to 999; the default 100 fits.
        heightField = new TextField(texts[17], //  Winning height
        		Integer.toString(towerValue), 3, TextField.ANY);
        difficultyForm.append(difficultyChoice);
        difficultyForm.append(handicapGauge);
        difficultyForm.append(heightField);
        difficultyForm.addCommand(back);
        difficultyForm.addCommand(ok);

        // Help
        helpForm = new Form(texts[8]); // Help
        // Control\n4,6 - card selection\n5,2 - play card\n8 - discard\n* - quit game\n\nBecher's gardener ...
		if (languageIndex == 0) {
			// The help text comes from a fixed string per language, not from texts.
			helpForm.append("Ovl\u00e1d\u00e1n\u00ed\n4,6 \u2013 v\u00fdb\u011br karty\n5,2 \u2013 odehr\u00e1n\u00ed karty\n8 \u2013 odlo\u017een\u00ed karty\n* \u2013 ukon\u010den\u00ed hry\n\nJak hr\u00e1t\n\u201eBecher\u016fv zahradn\u00edk\u201c je karetn\u00ed hra pro dva hr\u00e1\u010de. \u00dakolem je vyp\u011bstovat rostlinu a uchr\u00e1nit ji p\u0159ed \u00fatoky protivn\u00edka. To je mo\u017en\u00e9 d\u00edky ochrann\u00e9 zdi, kterou mus\u00ed oponent p\u0159ed \u00fatokem na samotnou rostlinu nejprve odstranit. Ve h\u0159e jsou 3 druhy surovin. Ka\u017ed\u00e1 surovina m\u00e1 sv\u016fj sklad. Po\u010det sklad\u016f ur\u010duje po\u010det surovin, kter\u00e9 p\u0159ibudou po odehr\u00e1n\u00ed karty. Odehr\u00e1n\u00ed karty ubere suroviny ze skladu (mno\u017estv\u00ed je uvedeno v z\u00e1hlav\u00ed karty), kter\u00e9 se ka\u017ed\u00fdm kolem dopln\u00ed podle po\u010dtu sklad\u016f. Je-li karta nehrateln\u00e1 (hr\u00e1\u010d nem\u00e1 dostatek surovin), zobraz\u00ed se jako za\u0161edl\u00e1. Libovolnou kartu lze odlo\u017eit. V z\u00e1pat\u00ed ka\u017ed\u00e9 karty je uvedena akce, kterou karta prov\u00e1d\u00ed. Znam\u00e9nka + nebo \u2013 znamenaj\u00ed p\u0159i\u010dten\u00ed/ode\u010dten\u00ed dan\u00e9 hodnoty, \u0161ipka zna\u010d\u00ed p\u0159esun dan\u00e9 suroviny od protivn\u00edka k hr\u00e1\u010di, znak me\u010de zna\u010d\u00ed \u00fatok na nep\u0159\u00edtele. V\u00edt\u011bzem je ten, kdo prvn\u00ed vyp\u011bstuje rostlinu dan\u00e9 velikosti (std. 100) nebo zni\u010d\u00ed rostlinu protivn\u00edka. P\u0159. Po\u010det sklad\u016f 2, po\u010det surovin 8, v\u00fd\u0161ka zdi 30. Hraje se karta Plot. Ta stoj\u00ed 1 surovinu zbude tedy 7 surovin. Karta Plot stav\u00ed ze\u010f o +3, tzn. Ze\u010f=33. Hraje soupe\u0159. Za\u010d\u00edn\u00e1 nov\u00e9 kolo, dopln\u00ed se suroviny (7) podle po\u010dtu sklad\u016f (2), tzn. 7+2=9 surovin.");
		} else {
			helpForm.append("Control\n4,6 - card selection\n5,2 - play card\n8 - discard\n* - quit game\n\n'Becher's gardener' is card-game for two players. The goal of the game is to raise a plant and protect it before attacks of the opponent.This is possible thanks to protecting wall, which must opponent destroy before attack on the plant itself. There are 3 types of materials, which make accesible various cards to a player. Each material consist of a material generator (icon with a simple theme) and store (icon with theme of 3 generators). Playing a card costs a store of a material (the amount is showed in the head of a card), which is filled back according to the level of the generator. If it's not possible to play a card (player doesn't have enough of materials), is the card grey. It is possible to discard any card. On the bottom of each card is showed its action, which the card provides. Marks + or - are for add/subtract a value, arrow shows move of a material from the opponent to the player, sign of a sword means attack on the enemy. The winer is the one, Who will raise a plant of required size (by default 100) or destroys opponent's plant is winner.");
		}
        helpForm.addCommand(back);

        // About
        aboutForm = new Form(texts[9]); // About
        aboutForm.append("Becher Gardener\n(c) Example Studio 2005");
        aboutForm.addCommand(back);

    }

	public final boolean isCzech() {
		return languageIndex == 0;
	}

    /**
     * IMPLICIT lists report a selection through this method too, so the list states read the
     * selected index and ignore c. The form states read c's command type.
     */
    public final void commandAction(Command c, Displayable d) {
    	switch (state) {
    	case 0: // hlavni nabidka
    		int index = mainList.getSelectedIndex();
    		// The LIST_POS constants must match the order in which buildScreens appends the main
    		// list entries.
    		if (index == LIST_POS_CAMPAIGN) {
    			showGameMenu();
    		} else if (index == LIST_POS_SKIRMISH) {
    			showDifficulty();
    		} else if (index == LIST_POS_LANGUAGE) {
    			// jazyky
    			display.setCurrent(languageList);
    			languageList.setCommandListener(this);
            	state = 3;
            } else if (index == LIST_POS_HELP) {
            	// napoveda
    			display.setCurrent(helpForm);
    			helpForm.setCommandListener(this);
            	state = 5;
    		} else if (index == LIST_POS_ABOUT) {
            	// autori
    			display.setCurrent(aboutForm);
    			aboutForm.setCommandListener(this);
            	state = 6;
    		} else if (index == LIST_POS_QUIT) {
    			// konec
                try {
                    // If destroyApp throws, the trace is printed and the menu stays as it is.
                    midlet.destroyApp(true);
                } catch (Exception e) { e.printStackTrace(); }
    		}
    		break;
    	case 1: // nabidka typu hry
    		index = gameList.getSelectedIndex();
    		// Indexes follow the gameList append order: 0 Continue, 1 New game, 2 Back. New game
    		// resets to level 0, so the chapter reads Chapter 1; Continue keeps the level loaded
    		// from record 2.
    		if (index == 1) {
    			// nova hra
                LevelData.setLevel(0);
                chapterItem.setLabel(texts[10] + " "
                		+ (LevelData.getLevel() + 1));
                chapterItem.setText(LevelData.getText(languageIndex));
    			showChapter();
    		}
    		if (index == 0) {
    			// pokracovat ve hre
                chapterItem.setLabel(texts[10] + " "
                		+ (LevelData.getLevel() + 1));
                chapterItem.setText(LevelData.getText(languageIndex));
    			showChapter();
    		}
    		//  2 = zpet
    		if (index == 2) {
    			showMainMenu();
    		}
    		break;
    	case 2: // vyber obtiznosti Handicap
    		int type = c.getCommandType();
    		if (type == Command.BACK) {
    			showMainMenu();
    		} else if (type == Command.OK) {
    			try {
                    rs.resetWriteBuffer();
                    // Written in the same order in which buildScreens reads record 3 back.
                    rs.writeValue(difficultyChoice.getSelectedIndex());
                    rs.writeValue(handicapGauge.getValue());
                    // The field accepts any text, so a non-numeric entry makes parseInt throw before
                    // anything is saved, and the catch below ends the command there.
                    rs.writeValue(Integer.parseInt(heightField.getString()));
                    rs.saveRecord(3);
                
    				midlet.gameCanvas.state.resetBoard();
    				// Maps the choice inversely: easy (0) gives 15, medium gives 10, hard gives 5.
    				midlet.gameCanvas
							.state
							.setDemenceLevel((3 - difficultyChoice
									.getSelectedIndex()) * 5);
    				midlet.gameCanvas.state
							.setTowerHeightToWin(Integer.parseInt(heightField
									.getString()));
    				// Gauge 0 gives 10, the default 4 gives 50, and 8 gives 90.
    				midlet.gameCanvas.state.setHandicap(handicapGauge.getValue() * 10 + 10);
    				// state stays 2 while the game runs, which lets handleKey return to this form
    				// afterwards.
    				midlet.showGameCanvas();
    			} catch (NumberFormatException e) {
    				// Nothing is stored or started, and the form stays up.
    			}
    		}
    		break;
    	case 3: // výběr jazyka
        	// Rebuilding swaps every screen to the new language and saves it. It also rereads
        	// record 3 into the new settings form.
        	index = languageList.getSelectedIndex();

        	// prepnuti jazyka
        	if (index == 0) languageIndex = 0;
        	else if (index == 1) languageIndex = 1;

        	// rebuild
        	buildScreens();

        	// main menu
        	showMainMenu();
    		break;
    	case 4: // info o kapitole
    		type = c.getCommandType();
    		if (type == Command.BACK) showGameMenu();
    		else if (type == Command.OK) {
    	        // When LevelData reports the campaign finished, OK returns to the main menu
    	        // instead of starting a game.
    	        if (LevelData.isFinished()) {
    				showMainMenu();
    			} else {
                    // Supply rates, card id and opponent level come from LevelData's current
                    // level. state stays 4 so that handleKey can then advance or repeat the
                    // chapter.
                    midlet.gameCanvas.state.loadState(
                    		LevelData.getPlayerSupplyRates(), LevelData.getOpponentSupplyRates(),
                    		LevelData.getCardId(), LevelData.getOpponentLevel());
                    midlet.showGameCanvas();
    			}
    		}
    		break;

        // Help and about carry only the back command, so any command there returns to the main
        // menu.
        case 5: // napoveda
        case 6: // o autorech
        	showMainMenu();
        }
    }

    private void showMainMenu() {
        display.setCurrent(mainList);
        mainList.setCommandListener(this);
    	state = 0;
    }

    /**
     * Recomputes the label and text on each call, so the form reflects a level that handleKey has
     * just changed. The label shows level+1: level 0 reads Kapitola 1 or Chapter 1.
     */
    private void showChapter() {
        chapterItem.setLabel(texts[10] + " "
        		+ (LevelData.getLevel() + 1));
        chapterItem.setText(LevelData.getText(languageIndex));
        display.setCurrent(startForm);
        startForm.setCommandListener(this);
    	state = 4;
    }

    private void showGameMenu() {
        display.setCurrent(gameList);
        gameList.setCommandListener(this);
    	state = 1;
    }

    private void showDifficulty() {
        display.setCurrent(difficultyForm);
        difficultyForm.setCommandListener(this);
    	state = 2;
    }

    private static final int LIST_POS_CAMPAIGN = 0;
    private static final int LIST_POS_SKIRMISH = 1;
    private static final int LIST_POS_LANGUAGE = 2;
    private static final int LIST_POS_HELP = 3;
    private static final int LIST_POS_ABOUT = 4;
    private static final int LIST_POS_QUIT = 5;
}
