/**
 * Runs the rules of a two-sided tower duel. Each side holds eight stats, with index 6 as the tower
 * and 7 as the wall that shields it, and each action number 0–29 has a cost checked by
 * verifyResources and an effect applied by applyEffect. loadState or resetBoard must run before
 * play, because the constructor leaves every array at zero. The player plays a card from values
 * through selectSlot, while the opponent picks from actions through chooseAction and then commits
 * that pick with applyAction. Slot numbers passed in and out run from 1 to 8 and map to array
 * index minus one.
 */
public final class GameCore
{
  /**
   * Player's eight card slots, each holding an action number from 0 to 29, addressed from outside
   * by 1-based slot.
   */
  private int[] values;
  /**
   * Opponent's eight card slots, in the same range; chooseAction picks among these.
   */
  private int[] actions;
  /**
   * Eight stats per side: 6 is the tower and 7 the wall; costs are paid from 1, 3 and 5, which
   * accumulateStats feeds from 0, 2 and 4.
   */
  private int[] playerStats;
  private int[] opponentStats;
  /**
   * 1-based slot of the opponent's last pick, set by chooseAction and rerolled by rollSlotType.
   */
  private int selectedSlot;
  /**
   * True only when chooseAction found an affordable action; applyAction does nothing while it is
   * false.
   */
  private boolean actionPending;
  /**
   * 1-based slot last passed to selectSlot; rollSelectedValue needs it to be 1 to 8, so selectSlot
   * must come first.
   */
  private int currentSlot;
  int towerHeightToWin;
  /**
   * Bound passed to RandomUtil.nextRandom when chooseAction adds a random amount to each nonzero
   * weight; it is 0 after resetBoard.
   */
  int demenceLevel = 0;

  /**
   * The sign is dropped, so a negative height behaves like its magnitude.
   */
  public final void setTowerHeightToWin( int height ) {
    towerHeightToWin = Math.abs( height );
  }

  /**
   * The level is doubled and made non-negative, so a level of 3 or -3 both give 6.
   */
  public final void setDemenceLevel( int level ) {
    demenceLevel = Math.abs( level*2 );
  }

  /**
   * Values outside 0 to 29 leave slot 1 holding the random card that resetBoard gave it.
   */
  private void setFirstValue( byte value ) {
    if ( value >= 0 && value < ACTION_TYPE_COUNT ) {
      values[ 0 ] = value;
    }
  }

  /**
   * Splits the win height between the two towers and overwrites both, so call it after
   * setTowerHeightToWin. With height 100 and handicap 30, the player gets 100*30/100 = 30 and the
   * opponent 100 - 30 = 70. Integer division still keeps the sum at the height: height 45 with
   * handicap 50 gives 22 and 23.
   */
  public final void setHandicap( int handicap ) {
    playerStats[ 6 ] = towerHeightToWin * handicap / 100;
    opponentStats[ 6 ] = towerHeightToWin - ( towerHeightToWin * handicap / 100 );
  }

  /**
   * Copies as many signed bytes as both lengths allow; stats past the end of a short array keep
   * their resetBoard values, and extra bytes are ignored.
   */
  private void loadPlayerStats( byte[] data ) {
    for ( int i = 0 ; i < playerStats.length; i++ ) {
      if ( i<data.length ) {
        playerStats[ i ] = data[ i ] ;
      } 
    }
  }

  /**
   * Same rule as loadPlayerStats, applied to the opponent's stats.
   */
  private void loadOpponentStats( byte[] data ) {
    for ( int i = 0 ; i < opponentStats.length; i++ ) {
      if ( i<data.length ) {
        opponentStats[ i ] = data[ i ];
      } 
    }
  }

  /**
   * Adds stat 0 to 1, 2 to 3 and 4 to 5 for both sides. For example, the starting values 2 and 5
   * give 7. The result is always ERROR_SUCCESS.
   */
  public final int accumulateStats() {
    for ( int i = 0; i < 3; i++ ) { //each even stat is added to the odd stat after it
      playerStats [ i*2+1 ] +=  playerStats[ i*2 ];
      opponentStats [ i*2+1 ] +=  opponentStats[ i*2 ];
    }
    return ( ERROR_SUCCESS);
  }

  /**
   * index must be 1 to 8. With executeAction false, the call only records the slot and reports its
   * card; the cost is not checked here, so callers test verifyResources(..., true) first.
   */
  public final int selectSlot( int index, boolean executeAction ) {
    currentSlot = index;
    if ( executeAction ) {
      applyEffect( playerStats, opponentStats, values[ (index-1) ] );
    }
    return values[ (index-1) ];
  }

  /**
   * Replaces the card in the slot that selectSlot last recorded and returns the new card.
   */
  public final int rollSelectedValue() {
    values[ (currentSlot-1) ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
    return values[ (currentSlot-1) ] ;
  }

  /**
   * Replaces the card the opponent last picked. A 9 is rerolled half the time, and that reroll can
   * yield 9 again.
   */
  public final int rollSlotType() {
    actions[ (selectedSlot-1) ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
    if ( actions[ (selectedSlot-1) ] == 9 && RandomUtil.nextRandom( 2 ) == 0 ) { // action 9 comes up less often
      actions[ (selectedSlot-1) ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
    }
    return actions[ (selectedSlot-1) ];
  }


  /**
   * Gives every opponent slot a weight and zeroes the unaffordable ones. It simulates each
   * affordable move on copies of the stats and lifts the first move that wins at once to 50. Each
   * nonzero weight then gets a random addition, and the highest weight becomes the pick.
   */
  public final int chooseAction() {
    int[] actionOdds = new int[ INPUT_CELL_COUNT ];

    // Higher table weight means a stronger preference. A zero weight keeps a slot out of the pick
    // unless every slot is zero.
    for ( int i = 0; i < INPUT_CELL_COUNT; i++ ) {
      if ( !verifyResources( actions[ i ], false ) ) {
          actionOdds[ i ] = 0;
          continue;
      }
      switch ( actions[ i ] ) {
        case 0:
          actionOdds[ i ] = 45;
          break;
        case 1:
          actionOdds[ i ] = 35;
          break;
        case 2:
          actionOdds[ i ] = 16;
          break;
        case 3:
          actionOdds[ i ] = 16;
          break;
        case 4:
          actionOdds[ i ] = 16;
          break;
        case 5:
          actionOdds[ i ] = 18;
          break;
        case 6:
          actionOdds[ i ] = 43;
          break;
        case 7:
          actionOdds[ i ] = 41;
          break;
        case 8:
          actionOdds[ i ] = 9;
          break;
        case 9:
          actionOdds[ i ] = 49;
          break;
        case 10:
          actionOdds[ i ] = 35;
          break;
        case 11:
          actionOdds[ i ] = 25;
          break;
        case 12:
          actionOdds[ i ] = 40;
          break;
        case 13:
          actionOdds[ i ] = 29;
          break;
        case 14:
          actionOdds[ i ] = 5;
          break;
        case 15:
          actionOdds[ i ] = 8;
          break;
        case 16:
          actionOdds[ i ] = 13;
          break;
        case 17:
          actionOdds[ i ] = 35;
          break;
        case 18:
          actionOdds[ i ] = 42;
          break;
        case 19:
          actionOdds[ i ] = 47;
          break;
        case 20:
          actionOdds[ i ] = 7;
          break;
        case 21:
          actionOdds[ i ] = 21;
          break;
        case 22:
          actionOdds[ i ] = 11;
          break;
        case 23:
          actionOdds[ i ] = 3;
          break;
        case 24:
          actionOdds[ i ] = 6;
          break;
        case 25:
          actionOdds[ i ] = 27;
          break;
        case 26:
          actionOdds[ i ] = 4;
          break;
        case 27:
          actionOdds[ i ] = 4;
          break;
        case 28:
          actionOdds[ i ] = 4;
          break;
        case 29:
          actionOdds[ i ] = 23;
          break;
      }
    }
    // The copies leave the real stats untouched during simulation. The inner loop copies
    // INPUT_CELL_COUNT entries, which equals the stat count of 8.
    int tempPlayer[] = new int [ INPUT_CELL_COUNT ];
    int tempOpponent[] = new int [ INPUT_CELL_COUNT ];
    for ( int i = 0; i < INPUT_CELL_COUNT; i++ ) {
      if ( actionOdds[ i ] !=0 ) {
        for ( int j = 0; j < INPUT_CELL_COUNT; j++ ) {
          tempPlayer[j] = playerStats[j];
          tempOpponent[j] = opponentStats[j];
        }
        applyEffect( tempOpponent, tempPlayer, actions[ i ] );
        // Only the first slot that wins at once gets 50, one above the highest table weight of 49.
        // The random addition below can still let another slot overtake it.
        if ( tempOpponent[ 6 ] >= towerHeightToWin  || tempPlayer[ 6 ]<=0 ) {
          actionOdds[ i ] = 50;
          break;
        }
      }
    }
    // Zero weights stay zero, so unaffordable slots remain out of the pick.
    for ( int i = 0; i < INPUT_CELL_COUNT; i++ ) {
      if ( actionOdds[ i ] != 0 ) {
        actionOdds[ i ] += RandomUtil.nextRandom( this.demenceLevel );
      }
    }
    int max = actionOdds[ 0 ];
    int chosenSlot = 0;

    // Using >= hands ties to the later slot: weights of 45 at slots 0 and 7 pick slot 7. If all
    // weights are zero, the loop ends on slot 7 with weight 0, which leads to the random branch
    // below.
    for ( int i = 0; i < INPUT_CELL_COUNT; i++ ) {
      if ( actionOdds[ i ] >= max ) {
        max = actionOdds[ i ];
        chosenSlot = i;
      }
    }
    selectedSlot = chosenSlot + 1;
    actionPending = false;

    if ( actionOdds[ chosenSlot ] > 0 ) {
      actionPending = true; //applied later through applyAction
    } else {
      chosenSlot = RandomUtil.nextRandom( INPUT_CELL_COUNT ); //nothing affordable: pick a random slot
      selectedSlot = chosenSlot + 1;
    }
    // In the random branch this still returns the card in the chosen slot, but actionPending stays
    // false, so applyAction will not apply it.
    return actions[ chosenSlot ];
  }

  /**
   * action is meant to be the value chooseAction returned; the opponent acts and the player is the
   * target.
   */
  public final void applyAction( int action ) {
    if ( hasPendingAction() ) {
      applyEffect( opponentStats, playerStats, action );
    }
  }

  //----------------------------------------------------------------------------
  // Апплак эффекта на статы
  //----------------------------------------------------------------------------
  private int applyEffect( int[] activePlayers, int[] passivePlayers, int action ) {
    // The first array pays the cost and receives gains, and the second is the target. Each cost
    // here matches a threshold in verifyResources, so change both together.
    switch ( action ) {
      case 0:
        activePlayers[ 1 ] -= 39;
        activePlayers[ 6 ] += 32;
        break;
      case 1:
        activePlayers[ 5 ] -= 8;
        activePlayers[ 4 ]++;
        break;
      case 2:
        activePlayers[ 5 ] -= 4;
        activePlayers[ 1 ] += 8;
        break;
      // The net effect is +4 to stat 5; for example, 10 becomes 14.
      case 3:
        activePlayers[ 5 ] -= 4;
        activePlayers[ 5 ] += 8;
        break;
      case 4:
        activePlayers[ 5 ] -= 4;
        activePlayers[ 3 ] += 8;
        break;
      case 5:
        activePlayers[ 3 ] -= 4;
        applyDamage( passivePlayers, 6 );
        break;
      case 6:
        activePlayers[ 5 ] -= 21;
        applyDamage( passivePlayers, 25 );
        break;
      case 7:
        activePlayers[ 1 ] -= 12;
        activePlayers[ 7 ] += 22;
        break;
      case 8:
        activePlayers[ 3 ] -= 2;
        applyDamage( passivePlayers, 4 );
        break;
      // After the cost of 25, every active stat gains 1, including stat 5, so the net cost is 24
      // (30 becomes 6). Every passive stat loses 1.
      case 9:
        activePlayers[ 5 ] -= 25;
        activePlayers[ 0 ]++;
        activePlayers[ 1 ]++;
        activePlayers[ 2 ]++;
        activePlayers[ 3 ]++;
        activePlayers[ 4 ]++;
        activePlayers[ 5 ]++;
        activePlayers[ 6 ]++;
        activePlayers[ 7 ]++;
        passivePlayers[ 0 ]--;
        passivePlayers[ 1 ]--;
        passivePlayers[ 2 ]--;
        passivePlayers[ 3 ]--;
        passivePlayers[ 4 ]--;
        passivePlayers[ 5 ]--;
        passivePlayers[ 6 ]--;
        passivePlayers[ 7 ]--;
        break;
      case 10:
        activePlayers[ 3 ] -= 8;
        activePlayers[ 2 ]++;
        break;
      case 11:
        activePlayers[ 1 ] -= 3;
        activePlayers[ 7 ] += 6;
        break;
      case 12:
        activePlayers[ 1 ] -= 18;
        activePlayers[ 6 ] += 20;
        break;
      case 13:
        activePlayers[ 1 ] -= 10;
        activePlayers[ 6 ] += 8;
        passivePlayers[ 6 ] -= 4;
        break;
      case 14:
        activePlayers[ 1 ] -= 3;
        activePlayers[ 6 ] += 8;
        activePlayers[ 7 ] -= 4;
        break;
      case 15:
        activePlayers[ 3 ] -= 2;
        applyDamage( passivePlayers, 3 );
        break;
      case 16:
        activePlayers[ 3 ] -= 12;
        passivePlayers[ 1 ] -= 4;
        passivePlayers[ 3 ] -= 4;
        passivePlayers[ 5 ] -= 4;
        break;
      case 17:
        activePlayers[ 1 ] -= 8;
        activePlayers[ 0 ]++;
        break;
      case 18:
        activePlayers[ 5 ] -= 22;
        activePlayers[ 6 ] += 22;
        break;
      case 19:
        activePlayers[ 3 ] -= 28;
        applyDamage( passivePlayers, 32 );
        break;
      case 20:
        activePlayers[ 3 ]--;
        applyDamage( passivePlayers, 2 );
        break;
      case 21:
        activePlayers[ 3 ] -= 18;
        passivePlayers[ 6 ] -= 10;
        break;
      case 22:
        activePlayers[ 1 ] -= 5;
        activePlayers[ 6 ] += 5;
        break;
      case 23:
        activePlayers[ 1 ]--;
        activePlayers[ 6 ] += 2;
        break;
      case 24:
        activePlayers[ 1 ]--;
        activePlayers[ 7 ] += 3;
        break;
      // Takes up to 5 from each passive resource. If passive stat 1 is 3, the active side gains 3
      // and the passive side falls to -2, which the clamp below raises to 0.
      case 25:
        activePlayers[ 3 ] -= 15;
        activePlayers[ 1 ] += Math.min( 5, passivePlayers[ 1 ] );
        activePlayers[ 3 ] += Math.min( 5, passivePlayers[ 3 ] );
        activePlayers[ 5 ] += Math.min( 5, passivePlayers[ 5 ] );
        passivePlayers[ 1 ] -= 5;
        passivePlayers[ 3 ] -= 5;
        passivePlayers[ 5 ] -= 5;
        break;
      case 26:
        activePlayers[ 5 ] -= 4;
        passivePlayers[ 1 ] -= 8;
        break;
      case 27:
        activePlayers[ 5 ] -= 4;
        passivePlayers[ 5 ] -= 8;
        break;
      case 28:
        activePlayers[ 5 ] -= 4;
        passivePlayers[ 3 ] -= 8;
        break;
      case 29:
        activePlayers[ 3 ] -= 10;
        applyDamage( passivePlayers, 12 );
        break;
    }
    // These clamps run for every action, including unknown numbers that change nothing else. Stats
    // 0, 2 and 4 have a floor of 1, so accumulateStats always adds at least 1; the others have a
    // floor of 0, which also resets a wall that applyDamage drove negative.
    activePlayers[ 0 ] = Math.max( 1, activePlayers[ 0 ] );
    activePlayers[ 1 ] = Math.max( 0, activePlayers[ 1 ] );
    activePlayers[ 2 ] = Math.max( 1, activePlayers[ 2 ] );
    activePlayers[ 3 ] = Math.max( 0, activePlayers[ 3 ] );
    activePlayers[ 4 ] = Math.max( 1, activePlayers[ 4 ] );
    activePlayers[ 5 ] = Math.max( 0, activePlayers[ 5 ] );
    activePlayers[ 6 ] = Math.max( 0, activePlayers[ 6 ] );
    activePlayers[ 7 ] = Math.max( 0, activePlayers[ 7 ] );

    passivePlayers[ 0 ] = Math.max( 1, passivePlayers[ 0 ] );
    passivePlayers[ 1 ] = Math.max( 0, passivePlayers[ 1 ] );
    passivePlayers[ 2 ] = Math.max( 1, passivePlayers[ 2 ] );
    passivePlayers[ 3 ] = Math.max( 0, passivePlayers[ 3 ] );
    passivePlayers[ 4 ] = Math.max( 1, passivePlayers[ 4 ] );
    passivePlayers[ 5 ] = Math.max( 0, passivePlayers[ 5 ] );
    passivePlayers[ 6 ] = Math.max( 0, passivePlayers[ 6 ] );
    passivePlayers[ 7 ] = Math.max( 0, passivePlayers[ 7 ] );
    return ( ERROR_SUCCESS );
  }


  // damage hits the wall (7) first, the rest goes to the tower (6)
  private static void applyDamage( int[] stats, int damage ) {
    // With wall 10 and damage 25, the tower loses 15 and the wall drops to -15 until applyEffect
    // clamps it to 0. With damage 6, the tower is untouched and the wall is left at 4.
    stats[ 6 ] -= Math.max( 0, damage - stats[ 7 ] );
    stats[ 7 ] -= damage;
  }

  /**
   * All arrays start at zero; resetBoard or loadState must run before play.
   */
  public GameCore() {
    values = new int[ INPUT_CELL_COUNT ];
    actions = new int[ INPUT_CELL_COUNT ];
    playerStats = new int[ INPUT_CELL_COUNT ];
    opponentStats = new int[ INPUT_CELL_COUNT ];
  }


  /**
   * resetBoard runs first, so every card is rerolled and the win height returns to 100. Set the
   * win height and handicap after this call, because it would overwrite them.
   */
  public final void loadState( byte[] playerState, byte[] opponentState, byte cardId, byte opponentLevel ) {
    resetBoard();
    loadPlayerStats( playerState );
    loadOpponentStats( opponentState );
    setFirstValue( cardId );
    setDemenceLevel( opponentLevel );
  }

  /**
   * Both sides start equal: 2 and 5 alternating over stats 0 to 5, tower 30 and wall 10. Action 9
   * is rerolled half the time here too.
   */
  public final void resetBoard() {
    for ( int i = 0; i < INPUT_CELL_COUNT; i++ ) {
      values[ i ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
      actions[ i ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
      if ( actions[ i ] == 9 && RandomUtil.nextRandom( 2 ) == 0 ) {// action 9 comes up less often
        actions[ i ] = RandomUtil.nextRandom( ACTION_TYPE_COUNT );
      }
    }
    setTowerHeightToWin( 100 );
    setDemenceLevel( 0 );
    playerStats[ 0 ] =  2;
    playerStats[ 1 ] =  5;
    playerStats[ 2 ] =  2;
    playerStats[ 3 ] =  5;
    playerStats[ 4 ] =  2;
    playerStats[ 5 ] =  5;
    playerStats[ 6 ] =  30;
    playerStats[ 7 ] =  10;
    opponentStats[ 0 ] = 2;
    opponentStats[ 1 ] = 5;
    opponentStats[ 2 ] = 2;
    opponentStats[ 3 ] = 5;
    opponentStats[ 4 ] = 2;
    opponentStats[ 5 ] = 5;
    opponentStats[ 6 ] = 30;
    opponentStats[ 7 ] = 10;
  }

  /**
   * Takes a 0-based stat index from 0 to 7 and returns -1 outside that range.
   */
  public final int getPlayerStat( int statNum ) {
    if ( statNum >= 0 && statNum < 8 ) {
      return playerStats[ statNum ];
    }
    return -1;
  }

  public final int getOpponentStat( int statNum ) {
    if ( statNum >= 0 && statNum < 8 ) {
      return opponentStats[ statNum ];
    }
    return -1;
  }

  /**
   * 1-based, unlike the stat getters; returns -1 outside 1 to 8.
   */
  public final int getCardValue( int cardNum ) {
    if ( cardNum > 0 && cardNum <= INPUT_CELL_COUNT ) {
      return values[ cardNum - 1 ];
    }
    return -1;
  }


  public final boolean hasPendingAction() {
    return actionPending;
  }

  public final int getSelectedSlot() {
    return selectedSlot;
  }

  /**
   * False while the player's tower is under the win height and the opponent's tower still stands,
   * i.e. play goes on; true once the player has won.
   */
  public final boolean hasPlayerWon() {
    return !( ( playerStats[ 6 ] < towerHeightToWin  ) && opponentStats[ 6 ] > 0 );
  }

  /**
   * Mirror of hasPlayerWon: true once the opponent's tower reaches the win height or the player's
   * tower falls to 0.
   */
  public final boolean hasOpponentWon() {
    return !( ( opponentStats[ 6 ] < towerHeightToWin ) && playerStats[ 6 ] > 0 );
  }

  /**
   * True when the chosen side holds enough to pay the action's cost; forPlayer true checks the
   * player, false the opponent.
   */
  public final boolean verifyResources( int action, boolean forPlayer ) {
    // Stat 1 pays for actions 0, 7, 11, 12, 13, 14, 17, 22, 23 and 24. Stat 3 pays for 5, 8, 10,
    // 15, 16, 19, 20, 21, 25 and 29. Stat 5 pays for 1, 2, 3, 4, 6, 9, 18, 26, 27 and 28.
    try {
      int[] player = ( forPlayer ) ? playerStats : opponentStats;
      switch ( action ) {
        case 0:
          if ( player[ 1 ] >= 39 ) {
            return true;
          } else {
            return false;
          }
        case 1:
          if ( player[ 5 ] >= 8 ) {
            return true;
          } else {
            return false;
          }
        case 2:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 3:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 4:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 5:
          if ( player[ 3 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 6:
          if ( player[ 5 ] >= 21 ) {
            return true;
          } else {
            return false;
          }
        case 7:
          if ( player[ 1 ] >= 12 ) {
            return true;
          } else {
            return false;
          }
        case 8:
          if ( player[ 3 ] >= 2 ) {
            return true;
          } else {
            return false;
          }
        case 9:
          if ( player[ 5 ] >= 25 ) {
            return true;
          } else {
            return false;
          }
        case 10:
          if ( player[ 3 ] >= 8 ) {
            return true;
          } else {
            return false;
          }
        case 11:
          if ( player[ 1 ] >= 3 ) {
            return true;
          } else {
            return false;
          }
        case 12:
          if ( player[ 1 ] >= 18 ) {
            return true;
          } else {
            return false;
          }
        case 13:
          if ( player[ 1 ] >= 10 ) {
            return true;
          } else {
            return false;
          }
        case 14:
          if ( player[ 1 ] >= 3 ) {
            return true;
          } else {
            return false;
          }
        case 15:
          if ( player[ 3 ] >= 2 ) {
            return true;
          } else {
            return false;
          }
        case 16:
          if ( player[ 3 ] >= 12 ) {
            return true;
          } else {
            return false;
          }
        case 17:
          if ( player[ 1 ] >= 8 ) {
            return true;
          } else {
            return false;
          }
        case 18:
          if ( player[ 5 ] >= 22 ) {
            return true;
          } else {
            return false;
          }
        case 19:
          if ( player[ 3 ] >= 28 ) {
            return true;
          } else {
            return false;
          }
        case 20:
          if ( player[ 3 ] >= 1 ) {
            return true;
          } else {
            return false;
          }
        case 21:
          if ( player[ 3 ] >= 18 ) {
            return true;
          } else {
            return false;
          }
        case 22:
          if ( player[ 1 ] >= 5 ) {
            return true;
          } else {
            return false;
          }
        case 23:
          if ( player[ 1 ] >= 1 ) {
            return true;
          } else {
            return false;
          }
        case 24:
          if ( player[ 1 ] >= 1 ) {
            return true;
          } else {
            return false;
          }
        case 25:
          if ( player[ 3 ] >= 15 ) {
            return true;
          } else {
            return false;
          }
        case 26:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 27:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 28:
          if ( player[ 5 ] >= 4 ) {
            return true;
          } else {
            return false;
          }
        case 29:
          if ( player[ 3 ] >= 10 ) {
            return true;
          } else {
            return false;
          }
        // Numbers outside 0 to 29 are never affordable, so chooseAction gives them a weight of 0.
        default:
          return false;
      }
    } catch ( Exception error ) {
    }
    return false;
  }

  /**
   * ERROR_SUCCESS is the only value applyEffect and accumulateStats return.
   */
  public final static int ERROR_SUCCESS = 0;
  /**
   * Sizes both card rows and both stat arrays, which is why chooseAction can copy stats with the
   * same bound.
   */
  public final static int INPUT_CELL_COUNT = 8;
  /**
   * Upper bound for every card roll and for the value setFirstValue accepts.
   */
  public final static int ACTION_TYPE_COUNT = 30;

}
