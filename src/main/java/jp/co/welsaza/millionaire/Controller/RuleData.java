/*
 * Holds the state of every optional rule as an int flag, each starting at 0, with a getter and
 * setter per flag. Callers test the values against zero; for example, Table.setCard treats a
 * nonzero Sute10 or Delivery7 as a special play. The flags fall into two groups. The rule flags
 * are cleared together by resetRuleData, while most Finish flags stay as set until their own
 * setter changes them. Setters store whatever int they are given, with no range check.
 */
package jp.co.welsaza.millionaire.Controller;

public class RuleData {
	
	/**
	 * The rule flags in this block, and those below down to mIsChangeSeat, are all zeroed by
	 * resetRuleData.
	 */
	private int mIsEightCut = 0;
	private int mIsRevolution = 0;
	private int mIsBind = 0;
	private int mIsHardBind = 0;
	private int mIsStairs = 0;
	private int mIsSpadeThree = 0;
	private int mIsElevenBack = 0;
	private int mIsStElevenBack = 0;
	private int mIsSkip = 0;

	private int mIsFallenEmpire = 0;
	private int mIsTenpen = 0;
	/**
	 * Has no getter or setter here; only resetRuleData writes it.
	 */
	private int mIsSkipFinish = 0;
	
	/**
	 * Read by Table.setCard: a nonzero value in either field makes the table leave its cards in
	 * place and only clear its graveyard.
	 */
	private int mIsSute10 = 0;
	private int mIsDelivery7 = 0;
	
	private int mIsGekokujo = 0;
	private int mIs99sya = 0;
	private int mIsRokurokubi = 0;
	
	private int mIsDownNumber = 0;
	private int mIsEmperor = 0;
	
	private int mIsStop4 = 0;
	
	private int mIsHalfBind = 0;
	
	private int mIsOmen = 0;
	private int mIsCoup = 0;
	
	private int mIsNana3 = 0;
	
	private int mIsSandstorm = 0;
	private int mIsQreverse = 0;
	
	private int mIsChangeSeat = 0;
	
	/**
	 * The Finish flags from here down survive resetRuleData. A value set in one round is still
	 * there after the reset unless a caller changes it through its setter.
	 */
	private int mIsEightCutFinish = 0;
	private int mIsJokerFinish = 0;
	private int mIsDownNumberFinish = 0;
	/**
	 * These have no initializer, but as int fields they still start at 0 like the others.
	 */
	private int mIsTwoFinish;
	private int mIsThreeFinish;
	private int mIsStop4Finish;
	private int mIs99syaFinish;
	private int mIsRokurokubiFinish;
	private int mIsSandstormFinish;
	private int mIsElevenBackFinish;
	private int mIsSpadeThreeFinish;	
	
	/**
	 * Only the rule flags and mIsSkipFinish are reset; the other Finish flags keep their values.
	 */
	public void resetRuleData(){
		// Zeroes the rule flags in one place. A new rule flag must be added here as well, or it
		// will keep its value across resets.
		mIsEightCut = 0;
		mIsRevolution = 0;
		mIsBind = 0;
		mIsHardBind = 0;
		mIsStairs = 0;
		mIsSpadeThree = 0;
		mIsElevenBack = 0;
		mIsStElevenBack = 0;
		mIsSkip = 0;
		
		mIsFallenEmpire = 0;
		mIsTenpen = 0;
		// The only Finish flag that this method zeroes.
		mIsSkipFinish = 0;
		
		mIsSute10 = 0;
		mIsDelivery7 = 0;
		
		mIsGekokujo = 0;
		mIs99sya = 0;
		mIsRokurokubi = 0;
		
		mIsOmen = 0;
		mIsCoup = 0;
		mIsNana3 = 0;
		
		mIsDownNumber = 0;
		mIsEmperor = 0;
		
		mIsStop4 = 0;
		
		mIsSandstorm = 0;
		
		mIsHalfBind = 0;
		
		mIsQreverse = 0;
		
		// mIsChangeSeat is the last flag cleared. Every flag declared above mIsEightCutFinish,
		// mIsSkipFinish included, ends at 0.
		mIsChangeSeat = 0;		
	}
	
	/**
	 * Each getter returns the stored int unchanged, and the caller decides what a nonzero value
	 * means.
	 */
	public int getIsEightCut(){
		return mIsEightCut;
	}
	
	public void setIsEightCut(int mIsEightCut){
		this.mIsEightCut = mIsEightCut;
	}
	
	public int getIsRevolution(){
		return mIsRevolution;
	}
	
	public void setIsRevolution(int mIsRevolution){
		this.mIsRevolution = mIsRevolution;
	}
	
	public int getIsBind(){
		return mIsBind;
	}
	
	public void setIsBind(int mIsBind){
		this.mIsBind = mIsBind;
	}
	
	public int getIsHardBind(){
		return mIsHardBind;
	}
	
	public void setIsHardBind(int mIsHardBind){
		this.mIsHardBind = mIsHardBind;
	}
	
	public int getIsStairs(){
		return mIsStairs;
	}
	
	public void setIsStairs(int mIsStairs){
		this.mIsStairs = mIsStairs;
	}
	
	public int getIsSpadeThree(){
		return mIsSpadeThree;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored as given.
	 */
	public void setIsSpadeThree(int mIsSpadeTree){
		this.mIsSpadeThree = mIsSpadeTree;
	}
	
	public int getIsElevenBack(){
		return mIsElevenBack;
	}
	
	public void setIsElevenBack(int mIsElevenBack){
		this.mIsElevenBack = mIsElevenBack;
	}
	
	public int getIsStElevenBack(){
		return mIsStElevenBack;
	}
	
	public void setIsStElevenBack(int mIsStElevenBack){
		this.mIsStElevenBack = mIsStElevenBack;
	}
	
	public int getIsFallenEmpire(){
		return mIsFallenEmpire;
	}
	
	public void setIsFallenEmpire(int mIsFallenEmpire){
		this.mIsFallenEmpire = mIsFallenEmpire;
	}
	
	public int getIsGekokujo(){
		return mIsGekokujo;
	}
	
	public void setIsGekokujo(int mIsGekokujo){
		this.mIsGekokujo = mIsGekokujo;
	}
	
	public int getIsDownNumber(){
		return mIsDownNumber;
	}
	
	public void setIsDownNumber(int mIsDownNumber){
		this.mIsDownNumber = mIsDownNumber;
	}
	
	public int getIs99sya(){
		return mIs99sya;
	}
	
	public void setIs99sya(int mIs99sya){
		this.mIs99sya = mIs99sya;
	}
	
	public int getIsRokurokubi(){
		return mIsRokurokubi;
	}
	
	public void setIsRokurokubi(int mIsRokurokubi){
		this.mIsRokurokubi = mIsRokurokubi;
	}
	
	public int getIsOmen(){
		return mIsOmen;
	}
	
	public void setIsOmen(int mIsOmen){
		this.mIsOmen = mIsOmen;
	}
	
	public int getIsCoup(){
		return mIsCoup;
	}
	
	public void setIsCoup(int mIsCoup){
		this.mIsCoup = mIsCoup;
	}
	
	public int getIsNana3(){
		return mIsNana3;
	}
	
	public void setIsNana3(int mIsNana3){
		this.mIsNana3 = mIsNana3;
	}
	
	public int getIsHalfBind(){
		return mIsHalfBind;
	}
	
	public void setIsHalfBind(int mIsHalfBind){
		this.mIsHalfBind = mIsHalfBind;
	}
	
	public int getIsSandstorm(){
		return mIsSandstorm;
	}
	
	public void setIsSandstorm(int mIsSandstorm){
		this.mIsSandstorm = mIsSandstorm;
	}
	
	public int getIsEmperor(){
		return mIsEmperor;
	}
	
	public void setIsEmperor(int mIsEmperor){
		this.mIsEmperor = mIsEmperor;
	}
	
	public int getIsQreverse(){
		return mIsQreverse;
	}
	
	public void setIsQreverse(int mIsQreverse){
		this.mIsQreverse = mIsQreverse;
	}
	
	public int getIsStop4(){
		return mIsStop4;
	}
	
	public void setIsStop4(int mIsStop4){
		this.mIsStop4 = mIsStop4;
	}
	
	/**
	 * Getter for mIsTenpen. Its setter is named setIsTenpen while this getter is named
	 * getIsTempen, so a search for the pair needs both spellings.
	 */
	public int getIsTempen(){
		return mIsTenpen;
	}
	
	public void setIsSute10(int mIsSute10){
		this.mIsSute10 = mIsSute10;
	}
	
	public int getIsDelivery7(){
		return mIsDelivery7;
	}
	
	public void setIsDelivery7(int mIsDelivery7){
		this.mIsDelivery7 = mIsDelivery7;
	}
	
	/**
	 * Read by Table.setCard together with getIsDelivery7; either one being nonzero is enough.
	 */
	public int getIsSute10(){
		return mIsSute10;
	}
	
	public void setIsTenpen(int mIsTenpen){
		this.mIsTenpen = mIsTenpen;
	}
	
	public int getIsSkip(){
		return mIsSkip;
	}
	
	public void setIsSkip(int mIsSkip){
		this.mIsSkip = mIsSkip;
	}
	
	/**
	 * The Finish getters and setters below each touch only their own field, and resetRuleData
	 * leaves those fields alone.
	 */
	public int getIsEightCutFinish(){
		return mIsEightCutFinish;
	}
	
	public void setIsEightCutFinish(int mIsEigjtCutFinish){
		this.mIsEightCutFinish = mIsEigjtCutFinish;
	}
	
	public int getIsJokerFinish(){
		return mIsJokerFinish;
	}
	
	public void setIsJokerFinish(int mIsJokerFinish){
		this.mIsJokerFinish = mIsJokerFinish;
	}
	
	public int getIsDownNumberFinish(){
		return mIsDownNumberFinish;
	}
	
	public void setIsDownNumberFinish(int mIsDownNumberFinish){
		this.mIsDownNumberFinish = mIsDownNumberFinish;
	}
	
	public int getIsStop4Finish(){
		return mIsStop4Finish;
	}
	
	public void setIsStop4Finish(int mIsStop4Finish){
		this.mIsStop4Finish = mIsStop4Finish;
	}
	
	public int getIs99syaFinish(){
		return mIs99syaFinish;
	}
	
	public void setIs99syaFinish(int mIs99syaFinish){
		this.mIs99syaFinish = mIs99syaFinish;
	}
	
	public int getIsRokurokubiFinish(){
		return mIsRokurokubiFinish;
	}
	
	public void setIsRokurokubiFinish(int mIsRokurokubiFinish){
		this.mIsRokurokubiFinish = mIsRokurokubiFinish;
	}
	
	public int getIsSandstormFinish(){
		return mIsSandstormFinish;
	}
	
	public void setIsSandstormFinish(int mIsSandstormFinish){
		this.mIsSandstormFinish = mIsSandstormFinish;
	}
	
	public int getIsElevenBackFinish(){
		return mIsElevenBackFinish;
	}
	
	public void setIsElevenBackFinish(int mIsElevenBackFinish){
		this.mIsElevenBackFinish = mIsElevenBackFinish;
	}
	
	public int getIsSpadeThreeFinish(){
		return mIsSpadeThreeFinish;
	}
	
	public void setIsSpadeThreeFinish(int mIsSpadeThreeFinish){
		this.mIsSpadeThreeFinish = mIsSpadeThreeFinish;
	}
	
	public int getIsTwoFinish(){
		return mIsTwoFinish;
	}
	
	public void setIsTwoFinish(int mIsTwoFinish){
		this.mIsTwoFinish = mIsTwoFinish;
	}
	
	public int getIsThreeFinish(){
		return mIsThreeFinish;
	}
	
	/**
	 * As in setIsSpadeThree, the parameter name differs from the field it writes.
	 */
	public void setIsThreeFinish(int mIsTreeFinish){
		this.mIsThreeFinish = mIsTreeFinish;
	}
	
	/**
	 * mIsChangeSeat is a rule flag, so unlike the Finish flags above it is zeroed by
	 * resetRuleData.
	 */
	public int getIsChangeSeat(){
		return mIsChangeSeat;
	}
	
	public void setIsChangeSeat(int mIsChangeSeat){
		this.mIsChangeSeat = mIsChangeSeat;
	}
}
