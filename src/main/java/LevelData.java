/**
 *
 * Various level related data
 */
public final class LevelData
{
    // Player's supply rates per level
    static final byte[][] playerSupplyRates = {
    { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 3, 8, 3, 8, 3, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 2, 2, 2, 2, 2, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 3, 8, 3, 8, 3, 8, 30, 10 },
            { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 16, 2, 16, 2, 16, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }
    };
    /**
     * Same shape as playerSupplyRates: one 8-byte row per level, indexed by level, with at least
     * levelCount rows. It differs only in some rows, e.g. level 11 is { 3, 0, 3, 0, 3, 0, 20, 5 }
     * instead of { 2, 8, 2, 8, 2, 8, 30, 10 }.
     */
    static final byte[][] opponentSupplyRates = {
    { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 3, 8, 3, 8, 3, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 14, 2, 14, 2, 14, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 30 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 20, 2, 20, 2, 20, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 3, 0, 3, 0, 3, 0, 20, 5 },
            { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 16, 2, 16, 2, 16, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 },
            { 2, 8, 2, 8, 2, 8, 30, 10 }, { 2, 8, 2, 8, 2, 8, 30, 10 }, { 4, 8, 4, 8, 4, 8, 30, 10 }
    };
    // Card identifiers per level
    static final byte[] cardIds = { -1, -1, -1, -1, -1, 0, -1, 7, -1, -1, 12, -1, -1, -1, -1, -1, -1, -1, -1, 29, 19 };
    // Opponent levels per level
    static final byte[] opponentLevels = { 15, 14, 13, 12, 20, 10, 9, 8, 7, 6, 5, 5, 5, 5, 5, 5, 5, 15, 5, 0, 0 };
    // Czech texts for level start
    static final String[] czechTexts = {
            "Na v\u011bdomost se d\u00e1v\u00e1, \u017ee ctihodn\u00fd vlada\u0159 Jan Becher I., zvan\u00fd t\u00e9\u017e 'Ko\u0159en \u017eivota', v\u010derej\u0161\u00edho dne upadl do v\u00e1\u017en\u00e9 nemoci. Jeho n\u00e1stupcem a \u017eenichem kr\u00e1sn\u00e9 Becherovky se stane ten, jen\u017e dok\u00e1\u017ee uva\u0159it n\u00e1poj kr\u00e1l\u016f stejn\u00e9 chuti a v\u016fn\u011b, jako pov\u011bstn\u00fd n\u00e1poj po na\u0161em vlada\u0159i pojmenovan\u00fd. A proto\u017ee je zn\u00e1mo, \u017ee chu\u0165 prav\u00e9 Becherovky d\u011bl\u00e1 sm\u011bsice tajn\u00fdch bylin, zapo\u010d\u00edn\u00e1 velk\u00fd turnaj v jejich p\u011bst\u011bn\u00ed. M\u00e1\u0161-li dost kur\u00e1\u017ee a naost\u0159enou motyku, mus\u00ed\u0161 v p\u011bstitelstv\u00ed porazit ponejprv kr\u00e1lovsk\u00e9ho zahradn\u00edka, kter\u00fd t\u011b teprve m\u016f\u017ee pustit do dal\u0161\u00edch kol. Mnoho zdaru!",
            "Velmi dob\u0159e, tak zah\u0159\u00edvac\u00ed kolo m\u00e1\u0161 za sebou a m\u016f\u017eeme za\u010d\u00edt p\u00e1lit ostr\u00fdmi. Cel\u00fd turnaj bude prob\u00edhat postupn\u00fdm vy\u0159azovac\u00edm syst\u00e9mem, lep\u0161\u00ed postupuje do dal\u0161\u00edho kola. Do fin\u00e1ln\u00edho utk\u00e1n\u00ed s P\u00e1nem bylin t\u011b \u010dek\u00e1 21 kol, ve kter\u00fdch se postupn\u011b utk\u00e1\u0161 s dal\u0161\u00edmi p\u0159ihl\u00e1\u0161en\u00fdmi. Tv\u00fdm prvn\u00edm skute\u010dn\u00fdm protivn\u00edkem bude mistr Sva\u0159en\u00e9 v\u00edno. Snadn\u00fd soupe\u0159, tak ho sva\u0159!",
            "Aby sis n\u00e1hodou nemyslel, \u017ee to bude tak snadn\u00e9 cel\u00fd turnaj, los ti ur\u010dil jednoho z tu\u017e\u0161\u00edch oponent\u016f. Pedro Tequila zat\u00edm vysed\u00e1v\u00e1 na sv\u00e9m sv\u00e1te\u010dn\u00edm kaktusu, tak se p\u0159iprav, boj za\u010d\u00edn\u00e1...",
            "Nenech kozla nap\u00e1st se na tv\u00e9m poli! Kozel zahradn\u00edkem nikdy nebude, ty mu to v\u0161ak mus\u00ed\u0161 nejprve dok\u00e1zat. Vy\u0161\u0161\u00ed p\u0159\u00edjem surovin pro ka\u017ed\u00e9ho!",
            "Str\u00e9c Slivka se p\u0159ihl\u00e1sil omylem, kdy\u017e si \u0161el jako obvykle do kr\u00e1lovsk\u00e9ho sklepen\u00ed zp\u011bt pro sv\u016fj des\u00e1tek. Cestou ho v\u0161ak p\u0159istihli a on, nev\u011bdouc co vlastn\u011b d\u011bl\u00e1, postoupil a\u017e proti tob\u011b. M\u00e1 v\u0161ak zna\u010dn\u011b upito, sotva \u017ee udr\u017e\u00ed srp.",
            "N\u00e1bojnice je\u0161t\u011b po\u0159\u00e1dn\u011b nevychladly a u\u017e je na \u010dase nab\u00edt znovu. Kr\u00e1tkozrak\u00fd myslivec si t\u011b plete se srnou, tak se m\u011bj na pozoru. \u017des v\u0161ak u\u0161et\u0159il str\u00e9covi tr\u00e1pen\u00ed a vy\u0159adil ho z kl\u00e1n\u00ed, dal ti za odm\u011bnu kartu Hnojiva.",
            "V\u00ednov\u00e1 karkulka se op\u011bt uk\u00e1zala v tom nejhor\u0161\u00edm sv\u011btle a p\u0159inutila svoj\u00ed starou babi\u010dku, aby ti v noci ze s\u00fdpek ukradla v\u011bt\u0161inu z\u00e1sob a p\u0159inesla je vnu\u010dce. Za tento neryt\u00ed\u0159sk\u00fd \u010din si zaslou\u017e\u00ed rozdrtit!",
            "\u010carokr\u00e1sn\u00e1 princezna Fernetka t\u011b sv\u00fdm \u0161armem tak okouzlila, \u017ee sis ani nev\u0161iml, kdy\u017e na\u0159\u00eddila sv\u00fdm hajduk\u016fm vystav\u011bt p\u0159ed svou zahr\u00e1dkou velik\u00fd plot. P\u0159ed zazn\u011bn\u00edm fanf\u00e1r jsi na\u0161el p\u0159ed sv\u00fdm plotem kartu Ostnat\u00fd dr\u00e1t, patrn\u011b ji jeden z jej\u00edch poskok\u016f ztratil p\u0159i stavb\u011b jej\u00edho opevn\u011bn\u00ed. Bude se hodit.",
            "Jak\u00e9 mil\u00e9 p\u0159ekvapen\u00ed! Neodbytn\u00fd Pedro Tequila se nevzd\u00e1v\u00e1! Za bednu kaktusu kr\u00e1l zneplatn\u011bl va\u0161e p\u0159ede\u0161l\u00e9 utk\u00e1n\u00ed a Pedro s nov\u00fdmi silami je p\u0159ipraven ti oplatit por\u00e1\u017eku i s \u00faroky.",
            "S \u010derty nejsou \u017eerty, nato\u017e pak s gener\u00e1lem Vodkou Vojvodkou! Jeho skladi\u0161t\u011b p\u0159et\u00e9kaj\u00ed a bystrost jeho mysli nezahanb\u00ed velikost jeho zahradnick\u00fdch rukavic. Poj\u010f se b\u00edt, m\u00e1\u0161-li odvahu!",
            "P\u0159iprav se zm\u011b\u0159it s\u00edly s v\u00edlou Pralinkou z Rumov\u00fdch hvozd\u016f. Nenech se zm\u00e1st nasl\u00e1dlou v\u016fn\u00ed, rad\u011bji se p\u0159iprav na trpk\u00fd souboj. K v\u00edt\u011bzstv\u00ed ti dopom\u00e1hej karta Vydatn\u00e9ho de\u0161t\u011b.",
            "Gin z pr\u00e1zdn\u00e9 lahve zaspal! Nedej v\u0161ak na to, \u017ee jeho skladi\u0161t\u011b jsou pr\u00e1zdn\u00e1. O co se jeho lokajov\u00e9 zpozdili, o to v\u00edc ho budou z\u00e1sobovat b\u011bhem sout\u011b\u017ee.",
            "Pan Whiskey se domn\u00edv\u00e1, \u017ee sis legrace u\u017eil u\u017e dost a \u017ee je na\u010dase ti u\u0161t\u011bd\u0159it po\u0159\u00e1dnou lekci. P\u0159edve\u010f chv\u00e1stalovi za\u010d je toho loket.",
            "Sp\u00ed\u0161e z nudy, p\u0159ihl\u00e1sil se mocn\u00fd lord L\u00edh do Becherovy sout\u011b\u017ee. U\u017e m\u00e1 v pl\u00e1nu p\u0159ed\u011blat Becherov na lihovar. Zabr\u00e1n\u00ed\u0161 mu?",
            "Skrze sv\u00e9 \u0161umiv\u00e9 h\u00e1bity t\u011b ji\u017e dlouho pozoruj\u00ed. \u010clenov\u00e9 sekty Sektu si t\u011b hodlaj\u00ed podrobit. Byl by to nemo\u017en\u00fd \u00fakol, kdyby ti nezn\u00e1m\u00fd d\u00e1rce nenab\u00eddl sv\u00e9 pomocn\u00edky. M\u00e1\u0161 vy\u0161\u0161\u00ed p\u0159\u00edsun v\u0161ech surovin.",
            "Dvoj\u010de pana Whiskeyho je p\u0159ipraveno se mst\u00edt. Zl\u00fd Ko\u0148\u00e1k se nezalekne \u017e\u00e1dn\u00e9ho \u0161vindlu a proto v\u011bz, \u017ee za\u010d\u00edn\u00e1 s dvojn\u00e1sobn\u00fdmi surovinami. P\u011bkn\u00fd d\u00e1rek od bratra.",
            "Skv\u011ble upraven\u00fd Martin z Martini ti s d\u016fstojnost\u00ed sob\u011b vlastn\u00ed p\u0159edhodil svou rukavici. Zvedni ji a m\u016f\u017ee\u0161 ho s n\u00ed nafackovat!",
            "I rodinn\u00fd klan Randy zde m\u00e1 sv\u00e9ho z\u00e1stupce. B. Randy je nejmlad\u0161\u00ed p\u0159\u00edr\u016fstek a teprve se u\u010d\u00ed. Snad bys mu mohl d\u00e1t p\u00e1r lekc\u00ed zdarma.",
            "Star\u00fd \u0161lechtic don Bourbon se rozhodl, \u017ee ti daruje n\u00e1skok. \u0160lechetn\u00fd \u010din. P\u0159esv\u011bd\u010di ho, \u017ee to nebylo t\u0159eba. Za\u010d\u00edn\u00e1\u0161 s dvojn\u00e1sobn\u00fdmi z\u00e1sobami, pozor si v\u0161ak dej na jeho lstivost!",
            "Doktorand fakulty m\u00e1miv\u00fdch v\u011bd, doktor Methanol, sic bez rodokmenu, ale o to nebezpe\u010dn\u011bj\u0161\u00ed protivn\u00edk. V ka\u017ed\u00e9 z jeho d\u011brav\u00fdch kapes se skr\u00fdv\u00e1 trumf, kter\u00fd vyt\u00e1hne zrovna kdy\u017e to bude\u0161 nejm\u00e9n\u011b \u010dekat. P\u0159iprav si tak\u00e9 n\u011bjak\u00fd, t\u0159eba v podob\u011b karty Motorov\u00e1 pila :-)",
            "A je to zde. V cest\u011b ti stoj\u00ed posledn\u00ed protivn\u00edk. Velk\u00e9ho P\u00e1na Bylin je\u0161t\u011b nikdo nikdy neporazil. Zrozen z Hl\u00edny, vychov\u00e1n Matkou Zeleninou, zde stoj\u00ed p\u0159ed tebou, p\u0159ipraven pom\u011b\u0159it sv\u00e9 s\u00edly s tv\u00fdmi. P\u0159iprav se na dvojn\u00e1sobnou rychlost z\u00e1sobov\u00e1n\u00ed. Barel radioaktivn\u00ed l\u00e1tky snad vy\u0159e\u0161\u00ed jeho probl\u00e9m jednou prov\u017edy. Hodn\u011b \u0161t\u011bst\u00ed, zahradn\u00ed\u010de!" };
    // English texts for level start
    static final String[] englishTexts = {
            "Let us tell you that honourable king Jan Becher I., called also 'Spice of the life', yesterday fell to a serious illness. His successor and future husband of beautiful Bechrovka will become that one, who will be able to cook the drink of the kings, with the same taste and smell, as famous drink named after our king. And because it's known that taste of true Becherovka makes the mix of secret herbs, a big tournament in their planting just begins. If you have enough courage and sharpened hoe, you have to beat for first in planting the king gardener, only he can at that time let you go to next levels. We wish you a lot of success!",
            "Very well, so you've got behind you the warm up level and now we can continue with something a bit harder. The entire tournament will be knockout type, the better one proceeds to the next level. The finall battle with Lord of herbs awaits you after 30 levels, in which you will level by level fight with other opponents. Your first real opponent will be mister Boiled wine. Easy one, so boil him!",
            "So as you wouldn't think that it'll be so easy the entire tournament, the toss choosed for you one of the hardest opponents. Pedro Tequila is sitting for now on his holiday cactus, so get prepared, the fight beginns...",
            "Don't let goat to pasture on your field! Goat won't be gardener ever, you have to prove it to him first though. Act!",
            "Uncle Plummy have joined by a mistake, when he was going back, as usual, to the king's vault for his tithe. They caught him on the way back and he, not knowing what he's actually doing, progressed by the time to you. He's drunken a lot though, hardly holding the reaping hook.",
            "Cartridges didn't even become cool down yet and it's time to load them again. Shortsighted hunter confused you with a roe, so watch yourself. But because you've ended uncle's misery and knocked him out from the tournament, he gave you card Fertilizer as reward.",
            "Wine Charlotte showed herself in the worst light and forced her old granny to steal at night most of the reserves of the granaries and bring them to her. She deserves to wipe out for such inglourious act!",
            "Magicaly beautiful princess Fernet magnetize you with her charm so much that you didn't even notice when she commanded to her hayducks to build a big fence to protect her garden. Before flurish you've found in front of your fence a card Barbed wire, apparently lost by one of her flunkies while building her works. It'll serve the turn.",
            "How nice surprise! Barnacle, Pedro Tequila won't give up! For a box of a cactus king superseded your previous competition and Pedro is now ready with new powers to revenge for his loss.",
            "No fun with devils, especially with general Vodka Voyvodka! His stores are full and brightness of his mind won't shame the size of his gardening gloves. Come to fight, if you have enough of courage!",
            "Be prepared to match your skills with nymph Truffle from Rum deep forest. Don't let yourself to be confused by sweetish smell, be rather prepared for a bitter fight. To achieve your victory, card of Fruitful rain will help you.",
            "Gin from the empty bottle overslept! Don't attend that his stores are empty. As much as his carriers are late, that much more they will suply him during the fight.",
            "Mr. Whiskey thinks that you've had enough fun already and it's time to give you full lesson. Show this ruffler what's what.",
            "More because of bore enroled himself powerful Lord Alcohol to Becher's contest. He has a plan to make Becherov to distilery. Will you put a spoke on his wheel?",
            "They're watching you through their fizzy togas for a long time. Members of the cult of champagne want to bring you to heel.  It would be impossible mission if an anonymous donator wouldn't offer you his aid. You've got higher supply of all resources.",
            "Twin of Mr. Whiskey is prepared to revenge. Bad Cognac doesn't feel ashamed for any swindle and because of that he begins with double resources. Nice gift from brother.",
            "Handsome looking Martin of Martini, with his own decorum, threw before you his glove. Pick it up and you can box him the ears with it!",
            "Even family clan Randy has it's own representative here. B-Randy is the youngest increase and he's learning yet. Maybe you could teach him a few lessons.",
            "Old noble Don Bourbon decided to give you odds. Noble act. Show him that it wasn't needed. You begin with double resources, beware of his slyness though!",
            "Graduant of faculty of specious sciences, doctor Methanol, without lineage, but all the more dangerous opponent. In each of his holey pocket is a secret trump which will draw out when you'll be least expecting it. Get one too, for example the card Chainsaw :-)",
            "It is here. In your way is the last opponent. No one beated the Lord of Herbs ever before. Born of earth, brought up by Mother Vegetable, here he stays in front of you, ready to fight with you. Be ready for double speed of supply. Canister of radioactive material could maybe solve his problem, once forever. Good luck, gardener!" };
    // Current game level id
    static int level = 0;
    // Number of available levels
    public static final int levelCount = czechTexts.length;

    /**
     * Set current game level
     *
     * @param newLevel identifier of the level to be set
     */
    public static void setLevel(int newLevel)
    {
        // Set new level identifier or default value if out of valid range
        level = newLevel < 0 || newLevel >= levelCount ? 0 : newLevel;
    }

    /**
     * Getter for current level identifier
     *
     * @return Current level identifier
     */
    public static int getLevel()
    {
        // Returns the raw field, so it can be any value from 0 up to levelCount (21, the number of
        // Czech texts) or beyond. setLevel maps a negative or too-large argument to 0. nextLevel
        // has no upper clamp and can push the value past 20. Once it reaches levelCount it is no
        // longer a valid index into the per-level tables, so test isFinished before using it as an
        // index.
        return level;
    }

    /**
     * Move to next game level
     *
     * @return Identifier of new current game level or levelCount if game completed
     */
    public static int nextLevel()
    {
        // The pre-increment stores the new value and also returns it. From level 20 this yields
        // 21, which equals levelCount, so isFinished turns true and getText switches to the
        // closing message. Nothing stops further calls: a second call would give 22. The getters
        // still return their finished-state values because isFinished compares with >= rather than
        // ==.
        return ++level;
    }

    /**
     * Compare current level identifier with count of available levels
     *
     * @return true if our level identifier is equal to or above the total level count
     */
    public static boolean isFinished()
    {
        // Using >= instead of == means that any value past the last level also counts as finished,
        // including one reached by calling nextLevel again after the end. getText,
        // getPlayerSupplyRates, getOpponentSupplyRates, getCardId and getOpponentLevel all check
        // this first. That way they only index their arrays while level is below levelCount, and
        // the arrays hold exactly levelCount entries.
        return level >= levelCount;
    }

    /**
     * Get specific text
     *
     * @param language Text language identifier (0 = czech, otherwise english)
     * @return String instance with required text content
     */
    public static String getText(int language)
    {
        // Are we outside conquering all levels
        if (isFinished())
        {
            // We're outside, select message according to language identifier
            return language == 0 ?
                    "Gratuluji, porazil jsi samotn\u00e9ho P\u00e1na bylin a Kn\u00ed\u017eete hnojiv. "
                    + "Vlada\u0159 Jan Becher I. si t\u011b pozval na velkolepou hostinu, kde ozn\u00e1mil "
                    + "sv\u00e9ho n\u00e1stupce a \u017eenicha sv\u00e9 kr\u00e1sn\u00e9 dcery. Veselilo se, "
                    + "pilo se a Becherovka tekla proudem. A ty, jestli chce\u0161, si m\u016f\u017ee\u0161 "
                    + "odsko\u010dit do nejbli\u017e\u0161\u00ed kr\u010dmy a po z\u00e1sluze ochutnat plody "
                    + "sv\u00e9 pr\u00e1ce :-)" : "Congratulation, you've defeated the Lord of Herbs "
                    + "himself and Prince of fertilizers. The king Jan Becher I. has invited you to grandiose "
                    + "banquet, where announced his successor and bridgeroom of his beautiful daughter. "
                    + "They made merry, they drank and Becherovka is brewed contentedly further. And you, "
                    + "if you want, can whisk to the nearest tavern and taste fruits of your work :-)"; }
        // We're still in the game, set appropriate text according to language
        return language == 0 ? czechTexts[level] : englishTexts[level];
    }

    /**
     * Getter for the player's supply rates for current level
     *
     * @return Byte array with supply rates or null
     */
    public static byte[] getPlayerSupplyRates()
    {
        // Null once all levels are finished
        return isFinished() ? null : playerSupplyRates[level];
    }

    /**
     * Getter for the opponent's supply rates for current level
     *
     * @return Byte array with supply rates or null
     */
    public static byte[] getOpponentSupplyRates()
    {
        // Null once all levels are finished
        return isFinished() ? null : opponentSupplyRates[level];
    }

    /**
     * Getter for card identifier for current level
     *
     * @return Card identifier or zero
     */
    public static byte getCardId()
    {
        // Most levels store -1 here, so -1 marks a level with no card entry. Only levels 5, 7, 10,
        // 19 and 20 hold other values: 0, 7, 12, 29 and 19. The finished state returns 0, which is
        // also the value stored for level 5. For example, at level 5 the method returns 0 just as
        // it does after the game ends, so a caller must use isFinished to tell the two apart.
        return isFinished() ? 0 : cardIds[level];
    }

    /**
     * Getter for opponent level for current level
     *
     * @return Opponent level or zero
     */
    public static byte getOpponentLevel()
    {
        // A zero opponent level is not unique to the finished state, since levels 19 and 20 also
        // store 0. Use isFinished to tell them apart.
        return isFinished() ? 0 : opponentLevels[level];
    }

}
