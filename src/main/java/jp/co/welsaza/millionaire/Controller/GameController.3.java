package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.util.Log;
import jp.co.welsaza.millionaire.Effect.AmbulanceEffect;
import jp.co.welsaza.millionaire.Effect.BindEffect;
import jp.co.welsaza.millionaire.Effect.CoupEffect;
import jp.co.welsaza.millionaire.Effect.Delivery7Effect;
import jp.co.welsaza.millionaire.Effect.DownNumberEffect;
import jp.co.welsaza.millionaire.Effect.Effect;
import jp.co.welsaza.millionaire.Effect.Exclusion10Effect;
import jp.co.welsaza.millionaire.Effect.FadeEffect;
import jp.co.welsaza.millionaire.Effect.HalfBindEffect;
import jp.co.welsaza.millionaire.Effect.HardBindEffect;
import jp.co.welsaza.millionaire.Effect.Nana3Effect;
import jp.co.welsaza.millionaire.Effect.OmenEffect;
import jp.co.welsaza.millionaire.Effect.PartEffect;
import jp.co.welsaza.millionaire.Effect.QreverseEffect;
import jp.co.welsaza.millionaire.Effect.ReverseBindEffect;
import jp.co.welsaza.millionaire.Effect.RokurokubiEffect;
import jp.co.welsaza.millionaire.Effect.RotateEffect;
import jp.co.welsaza.millionaire.Effect.SandStormEffect;
import jp.co.welsaza.millionaire.Effect.SkipEffect;
import jp.co.welsaza.millionaire.Effect.Spade3Effect;
import jp.co.welsaza.millionaire.Effect.StRotateEffect;
import jp.co.welsaza.millionaire.Effect.StopEffect;
import jp.co.welsaza.millionaire.GameActivity;

/**
 * Drives the effect animations and rule bookkeeping that follow a play. Each effect's endEffect
 * callback is where the next effect is chained or the turn is passed on, so the order of steps
 * inside those callbacks decides what the player sees and when play continues.
 */
public class GameController extends Activity {

	/**
	 * This is the activity that draws effects and plays sounds. All effect callbacks reach the
	 * view through it.
	 */
	public GameActivity mGameActivity;

	/**
	 * When true, ruleEffect skips all rule animations and passes the turn at once.
	 */
	public boolean mEffectSkipFlag = false;
	
	public Table mTable;

	private RuleData mRuleData;
	
	protected RuleData mOptionRuleData;
	
	public CardHierarchy mCardHierarchy;
	
	/**
	 * Set to 1 whenever the table is cut by a rule, and read outside this method.
	 */
	private int mCutFlg;
	/**
	 * Counts StElevenBack plays and is increased once per triggering play.
	 */
	public int mStjbackFlg;

	public boolean mStop4flg;
	public boolean mSandstormflg;
	public boolean mQreverseflg;
	/**
	 * Counts the number of times Queen reverse was switched on.
	 */
	public int mSameQreverseflg;
	/**
	 * Once true, Omen stays active for the rest of this method's use and blocks Coup, Nana3,
	 * Spade3 and another Omen.
	 */
	public boolean mOmenflg;
	/**
	 * Becomes 1 after the first down-number play under HardBind, and from then on unlocks the
	 * ordinary rule branches for down-number plays.
	 */
	public int mReverseBindFlg;

	/**
	 * Turn changes made via Stop4 or Sandstorm inside the down-number chains. It is reset to 0
	 * after it reaches 2.
	 */
	private int mDownNumberflg;
	
	/**
	 * The seq flags record rules that were combined into one animation, so the rules that were not
	 * shown can still be applied.
	 */
	private boolean seqEightCut = false;
	private boolean seqSute10 = false;
	private boolean seqSkip = false;
	private boolean mSpadeThreeFlag;

	// Plays the effects of the rules triggered by the last play, then passes the turn on.
	private void ruleEffect() {		
		// When mEffectSkipFlag is true, every animation and every rule state change here is
		// bypassed. The turn is passed on directly at the bottom of the method.
		if (!mEffectSkipFlag) {

			Effect ef = null;		
			// The else-if chain below is ordered by priority: only the first matching rule starts
			// an effect here. Lower rules reach the player only through the chains nested inside
			// the higher branches.
			if (mRuleData.getIsDownNumber() == 1 && mOptionRuleData.getIsHardBind() == 0) {
				mGameActivity.startSound(5);
				ef = new DownNumberEffect(mGameActivity){
					@Override
					public void endEffect() {
						// Every callback clears the current effect before starting or chaining the
						// next one, so a finished animation is not drawn again.
						mGameActivity.setEffect(null);
						if(mRuleData.getIsRevolution() == 1) {
							mGameActivity.startSound(4);
							Effect ef = new FadeEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									if(mRuleData.getIsSkip() == 1){
										mGameActivity.startSound(21);
										Effect ef = new SkipEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsDelivery7() == 1){
										mGameActivity.startSound(23);
										Effect ef = new Delivery7Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsEightCut() == 1){
										// mCutFlg is set as soon as the eight-cut is recognised,
										// before its animation plays. Code that runs during the
										// animation therefore already sees the cut.
										mCutFlg = 1;
										mGameActivity.startSound(2);
										Effect ef = new PartEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsStop4() == 0){
													if(mOptionRuleData.getIsSandstorm() == 0){
														refreshTable();
														invalidateMainView();
													}else{
														mSandstormflg = true;
														// This counter feeds the 2-turn pause check at the
														// end of ruleEffect.
														mDownNumberflg++;
														changeTurn();
													}
												}else{
													// Under the Stop4 option, a table holding 1 or 2
													// shown cards sets mStop4flg and passes the turn
													// without refreshing the table.
													if(mTable.mViewCard.size() >= 1
															&& mTable.mViewCard.size() <= 2) {
														mStop4flg = true;
														mDownNumberflg++;
														changeTurn();
													} else if(mOptionRuleData.getIsSandstorm() == 0){
														mCutFlg = 1;
														refreshTable();
														invalidateMainView();
														changeTurn();
													} else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}
												}
											}	
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIs99sya() == 1){
										mGameActivity.startSound(24);
										Effect ef = new AmbulanceEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsRokurokubi() == 1){
										mGameActivity.startSound(36);
										Effect ef = new RokurokubiEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsSute10() == 1){
										mGameActivity.startSound(22);
										Effect ef = new Exclusion10Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}	
									if(mRuleData.getIsElevenBack() == 1){
										mGameActivity.startSound(5);
										Effect ef = new RotateEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}	
									if (mRuleData.getIsQreverse() == 1) {
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										// Queen reverse is a toggle: each trigger flips
										// mQreverseflg and mirrors it to the view.
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									// Omen can fire only once, because mOmenflg is never cleared
									// in this method. Omen also forces Queen reverse off.
									if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
										mOmenflg = true;
										mGameActivity.startSound(33);
										Effect ef = new OmenEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										// The revolution indicator is re-read from the card
										// hierarchy rather than toggled, so it always reflects the
										// hierarchy's current state.
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
										mQreverseflg=false;
										mGameActivity.setQreverse(false);
									}	
									// Coup and Nana3 are ignored once Omen is active.
									if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
										mGameActivity.startSound(34);
										Effect ef = new CoupEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
									if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
										mGameActivity.startSound(35);
										Effect ef = new Nana3Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						} else{
							if(mRuleData.getIsSkip() == 1){
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsEightCut() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(2);
								Effect ef = new PartEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsStop4() == 0){
											if(mOptionRuleData.getIsSandstorm() == 0){
												refreshTable();
												invalidateMainView();
											}else{
												mSandstormflg = true;
												mDownNumberflg++;
												changeTurn();
											}
										}else{
											if(mTable.mViewCard.size() >= 1
													&& mTable.mViewCard.size() <= 2) {
												mStop4flg = true;
												mDownNumberflg++;
												changeTurn();
											} else if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();
												changeTurn();
											} else{
												mSandstormflg = true;
												mDownNumberflg++;
												changeTurn();
											}
										}
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIs99sya() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(24);
								Effect ef = new AmbulanceEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsSandstorm() == 0){
											refreshTable();
											invalidateMainView();
										}else{
											mSandstormflg = true;
											mDownNumberflg++;
											changeTurn();
										}
									}					
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsRokurokubi() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(36);
								Effect ef = new RokurokubiEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsSandstorm() == 0){
											refreshTable();
											invalidateMainView();
										}else{
											mSandstormflg = true;
											mDownNumberflg++;
											changeTurn();
										}
									}					
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							// StElevenBack only counts when ElevenBack is also set. mStjbackFlg
							// increases once per such play, and a plain ElevenBack falls through
							// to RotateEffect.
							if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
								mStjbackFlg++;
								mGameActivity.startSound(5);
								Effect ef = new StRotateEffect(mGameActivity){	
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}				
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else if(mRuleData.getIsElevenBack() == 1){
								mGameActivity.startSound(5);
								Effect ef = new RotateEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}
							if (mRuleData.getIsQreverse() == 1) {
								mGameActivity.startSound(5);
								Effect ef = new QreverseEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
								if(mQreverseflg==true){
									mQreverseflg=false;
									mGameActivity.setQreverse(false);
								}else{
									mQreverseflg=true;
									mGameActivity.setQreverse(true);
									mSameQreverseflg++;
								}
							}	
							if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
								mOmenflg = true;
								mGameActivity.startSound(33);
								Effect ef = new OmenEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}	
							if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
								mGameActivity.startSound(34);
								Effect ef = new CoupEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
							}	
							if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
								mGameActivity.startSound(35);
								Effect ef = new Nana3Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
							}	
						}
						// The 1000 ms pause runs after every queued effect of this chain has been
						// set and before changeTurn. Removing it would pass the turn while those
						// effects are still starting.
						sleep(1000);
						changeTurn();
					}		
				};
				mGameActivity.setEffect(ef);
				invalidateMainView();

			}else if(mRuleData.getIsDownNumber() == 1 && mOptionRuleData.getIsHardBind() == 1 && mReverseBindFlg == 0){
				// The flag is set before the effect starts, so a re-entry into ruleEffect during
				// the animation cannot take this branch a second time.
				mReverseBindFlg = 1;
				mGameActivity.startSound(5);
				ef = new DownNumberEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						// Hard binding is switched on in the card hierarchy before the ReverseBind
						// animation is queued, so any hierarchy check made in the callbacks
						// already sees the binding.
						mCardHierarchy.onHardBinding();
						mGameActivity.startSound(6);
						Effect ef = new ReverseBindEffect(mGameActivity) {
							@Override
							public void endEffect() {
								// The view flags for Bind and HalfBind are cleared before
								// ReverseBind is set, so only one binding indicator is shown at a
								// time.
								mGameActivity.setEffect(null);
								mGameActivity.setBind(false);
								mGameActivity.setHalfBind(false);
								mGameActivity.setReverseBind(true);
								if(mRuleData.getIsRevolution() == 1) {
									mGameActivity.startSound(4);
									Effect ef = new FadeEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											if(mRuleData.getIsSkip() == 1){
												mGameActivity.startSound(21);
												Effect ef = new SkipEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsDelivery7() == 1){
												mGameActivity.startSound(23);
												Effect ef = new Delivery7Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsEightCut() == 1){
												mCutFlg = 1;
												mGameActivity.startSound(2);
												Effect ef = new PartEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsStop4() == 0){
															if(mOptionRuleData.getIsSandstorm() == 0){
																refreshTable();
																invalidateMainView();
															}else{
																mSandstormflg = true;
																mDownNumberflg++;
																changeTurn();
															}
														}else{
															if(mTable.mViewCard.size() >= 1
																	&& mTable.mViewCard.size() <= 2) {
																mStop4flg = true;
																mDownNumberflg++;
																changeTurn();
															} else if(mOptionRuleData.getIsSandstorm() == 0){
																mCutFlg = 1;
																refreshTable();
																invalidateMainView();
																changeTurn();
															} else{
																mSandstormflg = true;
																mDownNumberflg++;
																changeTurn();
															}
														}
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIs99sya() == 1){
												mGameActivity.startSound(24);
												Effect ef = new AmbulanceEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsSandstorm() == 0){
															refreshTable();
															invalidateMainView();
														}else{
															mSandstormflg = true;
															mDownNumberflg++;
															changeTurn();
														}
													}					
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsRokurokubi() == 1){
												mGameActivity.startSound(36);
												Effect ef = new RokurokubiEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsSandstorm() == 0){
															refreshTable();
															invalidateMainView();
														}else{
															mSandstormflg = true;
															mDownNumberflg++;
															changeTurn();
														}
													}					
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsSute10() == 1){
												mGameActivity.startSound(22);
												Effect ef = new Exclusion10Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
											}	
											if(mRuleData.getIsElevenBack() == 1){
												mGameActivity.startSound(5);
												Effect ef = new RotateEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
											}	
											if (mRuleData.getIsQreverse() == 1) {
												mGameActivity.startSound(5);
												Effect ef = new QreverseEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
												if(mQreverseflg==true){
													mQreverseflg=false;
													mGameActivity.setQreverse(false);
												}else{
													mQreverseflg=true;
													mGameActivity.setQreverse(true);
													mSameQreverseflg++;
												}
											}	
											if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
												mOmenflg = true;
												mGameActivity.startSound(33);
												Effect ef = new OmenEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}	
											if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
												mGameActivity.startSound(34);
												Effect ef = new CoupEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											}	
											if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
												mGameActivity.startSound(35);
												Effect ef = new Nana3Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											}	
										}
									};
									mGameActivity.setEffect(ef);
									invalidateMainView();
								} else{
									if(mRuleData.getIsSkip() == 1){
										mGameActivity.startSound(21);
										Effect ef = new SkipEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsDelivery7() == 1){
										mGameActivity.startSound(23);
										Effect ef = new Delivery7Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsEightCut() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(2);
										Effect ef = new PartEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsStop4() == 0){
													if(mOptionRuleData.getIsSandstorm() == 0){
														refreshTable();
														invalidateMainView();
													}else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}

												}else{
													if(mTable.mViewCard.size() >= 1
															&& mTable.mViewCard.size() <= 2) {
														mStop4flg = true;
														mDownNumberflg++;
														changeTurn();
													} else if(mOptionRuleData.getIsSandstorm() == 0){
														mCutFlg = 1;
														refreshTable();
														invalidateMainView();
														changeTurn();
													} else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}
												}
											}		
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIs99sya() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(24);
										Effect ef = new AmbulanceEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsRokurokubi() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(36);
										Effect ef = new RokurokubiEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsSute10() == 1){
										mGameActivity.startSound(22);
										Effect ef = new Exclusion10Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
										mStjbackFlg++;
										mGameActivity.startSound(5);
										Effect ef = new StRotateEffect(mGameActivity){	
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}				
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}else if(mRuleData.getIsElevenBack() == 1){
										mGameActivity.startSound(5);
										Effect ef = new RotateEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}
									if (mRuleData.getIsQreverse() == 1) {
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}	
									if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
										mOmenflg = true;
										mGameActivity.startSound(33);
										Effect ef = new OmenEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
										mQreverseflg=false;
										mGameActivity.setQreverse(false);
									}	
									if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
										mGameActivity.startSound(34);
										Effect ef = new CoupEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
									if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
										mGameActivity.startSound(35);
										Effect ef = new Nana3Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
								}
								// The reverse-bind chain waits 2000 ms, twice as long as the plain
								// down-number chain, before changeTurn.
								sleep(2000);
								changeTurn();
							}
						};
						mGameActivity.setEffect(ef);
						invalidateMainView();
					}		
				};
			}else if(mRuleData.getIsRevolution() == 1){
				mGameActivity.startSound(4);
				ef = new FadeEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						if(mRuleData.getIsSkip() == 1){
							Effect ef;
							if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsEightCut() == 1){
									// The seq flags record which rules were combined in this play,
									// so code outside this method can apply the ones whose
									// animation was not shown.
									seqEightCut = true;
									// Skip is cleared in the rule data when EightCut also applies,
									// so the later reading of the rule data does not apply the
									// skip as well.
									mRuleData.setIsSkip(0);
									seqSkip = true;
									if(mRuleData.getIsSute10() == 1){
										seqSute10 = true;		}
								}else{
									seqSkip = true;
									if(mRuleData.getIsSute10() == 1){
										seqSute10 = true;		}
								}
								mGameActivity.startSound(23);
								ef = new Delivery7Effect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
							}else if(mRuleData.getIsEightCut() == 1){
								if(mRuleData.getIsSute10() == 1){
									mGameActivity.startSound(22);
									seqEightCut = true;		
									ef = new Exclusion10Effect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											changeTurn();
										}
									};	
									mGameActivity.setEffect(ef);
									invalidateMainView();
								}else{
									// Here too, Skip is cleared because the eight-cut takes over
									// the play.
									mRuleData.setIsSkip(0);
									mGameActivity.startSound(2);
									ef = new PartEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();	
												changeTurn();
											}else{
												mSandstormflg = true;
												changeTurn();
											}
										}	
									};
								}
							}else if(mRuleData.getIsSute10() == 1){
								seqSkip =true;
								mGameActivity.startSound(22);
								ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else{
								mGameActivity.startSound(21);
								ef = new SkipEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};		
							}				
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsDelivery7() == 1){
							if(mRuleData.getIsEightCut() == 1){
								seqEightCut = true;
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
							}else if(mRuleData.getIsSute10() == 1){
								seqSute10 = true;		}
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}					
							};				
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsEightCut() == 1){
							Effect ef;
							if(mRuleData.getIsSute10() == 1){
								seqEightCut = true;
								mGameActivity.startSound(22);
								ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};							}else{
									mGameActivity.startSound(2);
									ef = new PartEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											if(mRuleData.getIsQreverse() == 1){
												mGameActivity.startSound(5);
												Effect ef = new QreverseEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
												if(mQreverseflg==true){
													mQreverseflg=false;
													mGameActivity.setQreverse(false);
												}else{
													mQreverseflg=true;
													mGameActivity.setQreverse(true);
													mSameQreverseflg++;
												}
											}
											if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();
												changeTurn();
											}else{
												mSandstormflg = true;
												changeTurn();
											}
										}	
									};	
								}
								mGameActivity.setEffect(ef);
								invalidateMainView();
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity) {
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();

							// The toggle runs as soon as the effect is queued, not when it ends.
							// The view shows the new reverse state during the animation.
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else{
							// Revolution with no follow-up rule: the skip flag is reset before the
							// turn passes.
							mEffectSkipFlag = false;
							changeTurn();
						}				
					}
				};	
			} else if(mRuleData.getIs99sya() == 1){
				mGameActivity.startSound(24);
				ef = new AmbulanceEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();	
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}						
				};	
			} else if(mRuleData.getIsRokurokubi() == 1){
				mGameActivity.startSound(36);
				ef = new RokurokubiEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();	
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}						
				};	
			} else if (mRuleData.getIsStop4() == 1) {
				mGameActivity.startSound(25);
				ef = new StopEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}	
				};		
			} else if (mRuleData.getIsSandstorm() == 1) {
				// The Sandstorm rule sets mCutFlg and mSandstormflg before its animation, and the
				// table is always refreshed when it ends.
				mCutFlg = 1;
				mSandstormflg = true;
				mGameActivity.startSound(32);
				ef = new SandStormEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						refreshTable();
						invalidateMainView();
						changeTurn();
					}
				};
			} else if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
				mOmenflg = true;
				mGameActivity.startSound(33);
				ef = new OmenEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						mQreverseflg=false;
						mGameActivity.setQreverse(false);
						invalidateMainView();
						changeTurn();
					}
				};
			} else if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
				mGameActivity.startSound(34);
				ef = new CoupEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						invalidateMainView();
						changeTurn();
					}
				};	
			} else if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
				mGameActivity.startSound(35);
				ef = new Nana3Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						invalidateMainView();
						changeTurn();
					}
				};	
			} else if(mRuleData.getIsEightCut() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsEightCut() == 1 && mReverseBindFlg == 1){
				if(mRuleData.getIsDelivery7() == 1){
					seqEightCut = true;
					if(mRuleData.getIsSute10() == 1){
						seqSute10 = true;		}
					mGameActivity.startSound(23);
					ef = new Delivery7Effect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							changeTurn();
						}					
					};				
					mGameActivity.setEffect(ef);
					invalidateMainView();			
				}else if(mRuleData.getIsSute10() == 1){
					mGameActivity.startSound(22);
					seqEightCut = true;
					ef = new Exclusion10Effect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							changeTurn();
						}
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
				}else if(mRuleData.getIsQreverse() == 1){
					mGameActivity.startSound(5);
					seqEightCut = true;
					ef = new QreverseEffect(mGameActivity) {
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							mGameActivity.startSound(2);
							Effect ef = new PartEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mOptionRuleData.getIsStop4() == 0){
										if(mOptionRuleData.getIsSandstorm() == 0){
											mCutFlg = 1;
											refreshTable();
											invalidateMainView();
											changeTurn();
										}else{
											mSandstormflg = true;
											changeTurn();
										}
									}else{
										// The 1..2 shown-card rule here matches the down-number
										// chains, but the counter is not incremented on this path.
										if(mTable.mViewCard.size() >= 1
												&& mTable.mViewCard.size() <= 2) {
											mStop4flg = true;
											changeTurn();
										} else if(mOptionRuleData.getIsSandstorm() == 0){
											mCutFlg = 1;
											refreshTable();
											invalidateMainView();
											changeTurn();
										} else{
											mSandstormflg = true;
											changeTurn();
										}
									}
								}	
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
					if(mQreverseflg==true){
						mQreverseflg=false;
						mGameActivity.setQreverse(false);
					}else{
						mQreverseflg=true;
						mGameActivity.setQreverse(true);
						mSameQreverseflg++;
					}
				}else{
					mGameActivity.startSound(2);
					ef = new PartEffect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mOptionRuleData.getIsStop4() == 0){
								if(mOptionRuleData.getIsSandstorm() == 0){
									mCutFlg = 1;
									refreshTable();
									invalidateMainView();
									changeTurn();
								}else{
									mSandstormflg = true;
									changeTurn();
								}
							}else{
								if(mTable.mViewCard.size() >= 1
										&& mTable.mViewCard.size() <= 2) {
									mStop4flg = true;
									changeTurn();
								} else if(mOptionRuleData.getIsSandstorm() == 0){
									mCutFlg = 1;
									refreshTable();
									invalidateMainView();
									changeTurn();
								} else{
									mSandstormflg = true;
									changeTurn();
								}
							}
						}	
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
				}
			} else if (mRuleData.getIsHardBind() == 1
					&& !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsHardBind() == 1
					&& !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1) {
				mCardHierarchy.onHardBinding();
				mGameActivity.startSound(6);
				ef = new HardBindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setBind(false);
						mGameActivity.setHalfBind(false);
						mGameActivity.setHardBind(true);
						// After a binding effect, only one follow-up effect runs. Skip combined
						// with Delivery7 shows the Delivery7 animation.
						if(mRuleData.getIsSkip() == 1){
							if (mRuleData.getIsDelivery7() == 1) {
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsSkip() == 1){
							mGameActivity.startSound(21);
							Effect ef = new SkipEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if (mRuleData.getIsBind() == 1
					&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsBind() == 1
					&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1) {
				mCardHierarchy.onBinding();
				mGameActivity.startSound(6);
				ef = new BindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setHalfBind(false);
						mGameActivity.setBind(true);
						if(mRuleData.getIsSkip() == 1){
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding() && !mCardHierarchy.isBinding()
					&& !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					||  mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding() && !mCardHierarchy.isBinding()
					&& !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1){
				mCardHierarchy.onHalfBinding();
				mGameActivity.startSound(6);
				ef = new HalfBindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setHalfBind(true);
						if(mRuleData.getIsSkip() == 1){
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsElevenBack() == 1 && mReverseBindFlg == 1){
				mGameActivity.startSound(5);

				// The ElevenBack check is repeated here, but the outer condition already
				// guarantees it is set.
				if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
					mStjbackFlg++;
					ef = new StRotateEffect(mGameActivity){	
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mRuleData.getIsBind() == 1
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onBinding();
								mGameActivity.startSound(6);
								Effect ef = new BindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(false);
										mGameActivity.setBind(true);
										changeTurn();
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();		
							} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding()
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onHalfBinding();
								mGameActivity.startSound(6);
								Effect ef = new HalfBindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(true);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}					
								};				
								mGameActivity.setEffect(ef);
								invalidateMainView();			
							}else if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mRuleData.getIsQreverse() == 1){
											mGameActivity.startSound(5);
											Effect ef = new QreverseEffect(mGameActivity) {
												@Override
												public void endEffect() {
													mGameActivity.setEffect(null);
												}
											};
											mGameActivity.setEffect(ef);
											invalidateMainView();
											if(mQreverseflg==true){
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}else{
												mQreverseflg=true;
												mGameActivity.setQreverse(true);
												mSameQreverseflg++;
											}
										}
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else{
								changeTurn();
							}
						}			
					};
				}else{
					ef = new RotateEffect(mGameActivity){	
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mRuleData.getIsBind() == 1
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onBinding();
								mGameActivity.startSound(6);
								Effect ef = new BindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(false);
										mGameActivity.setBind(true);
										changeTurn();
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();		
							} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding()
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onHalfBinding();
								mGameActivity.startSound(6);
								Effect ef = new HalfBindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(true);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}					
								};				
								mGameActivity.setEffect(ef);
								invalidateMainView();			
							}else if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mRuleData.getIsQreverse() == 1){
											mGameActivity.startSound(5);
											Effect ef = new QreverseEffect(mGameActivity) {
												@Override
												public void endEffect() {
													mGameActivity.setEffect(null);
												}
											};
											mGameActivity.setEffect(ef);
											invalidateMainView();
											if(mQreverseflg==true){
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}else{
												mQreverseflg=true;
												mGameActivity.setQreverse(true);
												mSameQreverseflg++;
											}
										}
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else if(mRuleData.getIsQreverse() == 1){
								mGameActivity.startSound(5);
								Effect ef = new QreverseEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}						
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
								if(mQreverseflg==true){
									mQreverseflg=false;
									mGameActivity.setQreverse(false);
								}else{
									mQreverseflg=true;
									mGameActivity.setQreverse(true);
									mSameQreverseflg++;
								}
							}else{
								changeTurn();
							}
						}			
					};
				}
			} else if (mSpadeThreeFlag == true
					&& mTable.mBeforCard.size()==1
					&& mTable.mBeforCard.get(0).number == 65535 
					&& mOmenflg == false) {
				mGameActivity.startSound(3);
				mGameActivity.startSound(19);
				ef = new Spade3Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}
				};	
			} else if(mRuleData.getIsDelivery7() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsDelivery7() == 1 && mReverseBindFlg == 1){
				if(mRuleData.getIsSute10() == 1){
					seqSute10 = true;		}
				mGameActivity.startSound(23);
				ef = new Delivery7Effect(mGameActivity){
					@Override
					public void endEffect() {
						// Skip combined with Delivery7 is only recorded in seqSkip when the
						// animation ends. No Skip animation is shown.
						if(mRuleData.getIsSkip() == 1){			
							seqSkip = true;	}
						mGameActivity.setEffect(null);
						changeTurn();
					}					
				};
			} else if(mRuleData.getIsSute10() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsSute10() == 1 && mReverseBindFlg == 1){
				mGameActivity.startSound(22);
				ef = new Exclusion10Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity) {
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}

						changeTurn();}
				};
			} else if(mRuleData.getIsQreverse() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsQreverse() == 1 && mReverseBindFlg == 1){
				mGameActivity.startSound(5);
				ef = new QreverseEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						// In this branch the Queen toggle happens when the animation ends, whereas
						// in the combined branches it happens at queue time.
						if(mQreverseflg ==true){
							mQreverseflg=false;
							mGameActivity.setQreverse(false);
						}else{
							mQreverseflg=true;
							mGameActivity.setQreverse(true);
							mSameQreverseflg++;
						}
						changeTurn();
					}
				};
			} else if(mRuleData.getIsSkip() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsSkip() == 1 && mReverseBindFlg == 1){
				mGameActivity.startSound(21);
				ef = new SkipEffect(mGameActivity){
					@Override
					public void endEffect() {
						// Skip followed by Delivery7 shows both animations in sequence and records
						// seqSkip. A Skip on its own passes the turn straight away.
						if(mRuleData.getIsDelivery7() == 1){
							seqSkip = true;
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else{
							changeTurn();
						}
					}
				};				
			} else{
				changeTurn();
			}
			// ef stays null only when the final else branch already called changeTurn, so this
			// guard keeps the turn from being passed on twice.
			if(ef != null){
				mGameActivity.setEffect(ef);
				invalidateMainView();
				// The log tag is kept as written, so existing log filters still match it.
				Log.d("rennzokukaisuu",""+mDownNumberflg);
				// mDownNumberflg counts the Stop4 and Sandstorm turn changes made in the
				// down-number paths. When it reaches exactly 2 with either rule set, the thread
				// pauses 2000 ms and the counter resets to 0. Without the reset it would run past
				// 2, and this pause would never happen again.
				if((mDownNumberflg == 2 && mRuleData.getIsStop4() == 1)
						|| (mDownNumberflg == 2 && mRuleData.getIsSandstorm() == 1)){
					// This pause blocks the calling thread for 2000 ms after the effect is queued.
					sleep(2000);
					mDownNumberflg = 0;
				}
			}
		} else{
			// This is the path taken when effects are skipped: only the turn change runs.
			changeTurn();
		}
	}
}
