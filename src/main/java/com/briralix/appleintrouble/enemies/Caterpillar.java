/*
 * Moves one enemy from its spawn point to the fixed point (400, 240): the constructor stores stats
 * and calls spawn, which starts the move, a looping walk cycle and a health bar. Hits arrive
 * through addDamageToMe, from touches or repeating pesticide and fire timers, and roll the
 * player's damage range. At zero HP it pays its money, stops and plays a death frame, then leaves
 * the shared enemies list and is disposed, unless it is a FenixCaterpillar taking its one revival.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.GameController;
import com.briralix.appleintrouble.Player;
import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.ProgressBar;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.managers.SoundManager;
import com.briralix.appleintrouble.scenes.GameScene;

import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public abstract class Caterpillar extends AnimatedSprite {
	
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Set by each subclass and exposed by getDamage; hits taken here roll the player's range
	 * instead.
	 */
	protected Range damage;
	protected int money;
	protected float speed;
	protected int maxHp;
	protected int currentHp;
	/**
	 * A revived FenixCaterpillar gets a new instance; removeMoveModifier unregisters whichever one
	 * is current.
	 */
	public MoveModifier moveModifier;
	public ProgressBar progressBar;
	private Rectangle collisionRectangle;
	
	/**
	 * Null while that effect is off, which makes each start method ignore repeat calls.
	 */
	private TimerHandler pesticidesTimerHandler;
	private TimerHandler fireTimerHandler;
	
	private boolean isEating = false;
	
	public List<Caterpillar> enemies;
	
	public Rectangle getCollisionRectangle() {
		return collisionRectangle;
	}
	
	public Range getDamage() {
		return damage;
	}
	
	public void removeMoveModifier(){
		this.unregisterEntityModifier(moveModifier);
	}
	
	/**
	 * Unregisters the fire timer but keeps the field set, so startDealDamageToMeWithFire does
	 * nothing until stopDealDamageToMeWithFire runs.
	 */
	public void removeUpdateHandler()	{
		this.unregisterUpdateHandler(fireTimerHandler);
	}
	
	public void setEating(boolean isEating){
		this.isEating = isEating;
	}
	
	public boolean isEating(){
		return isEating;
	}
	
	/**
	 * spawn runs last, after the stats it reads are stored, so movement begins before any subclass
	 * setScale call.
	 */
	public Caterpillar(Position position, List<Caterpillar> enemies, ITiledTextureRegion pTextureRegion, float speed, Range damage, int maxHp, int money) {
		super(position.getX(), position.getY(), 37.5F, 100.5F, pTextureRegion, ResourceManager.getInstance().vbom);
		this.enemies = enemies;

		this.damage = damage;
		this.money = money;
		this.speed = speed;
		this.maxHp = maxHp;
		this.currentHp = this.maxHp;

		spawn();
	}

	private void spawn() {
		// Travel time is distance / speed / 45 seconds: from (0, 240), 400 px takes about 8.9 s at
		// speed 1 and 3.0 s at speed 3. Frame time scales with it, so slower caterpillars animate
		// slower.
		float duration = getDistanceToCenter() / speed / 45.0F;
		long animationSpeed = (long)(GameController.ANIMATION_SPEED*duration);
		moveModifier = new CaterpillarMoveModifier(duration, getX(), getY());
		// E.g. a start at (0, 240) gives a rotation of -270 and one at (800, 240) gives -90.
		setRotation(-getAngle());
		registerEntityModifier(moveModifier);
		
		this.animate(new long[]{animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed},new int[] { 0, 1, 2, 3, 4, 5 });
		
		progressBar = new ProgressBar(-3.0F, -7.0F, 42.0F, 6.0F);
		this.attachChild(progressBar);
	}
	
	/**
	 * Ignored once HP is at or below zero. HP may go negative; the bar gets the remaining
	 * percentage, e.g. 30 of 40 gives 75, with the float cast avoiding integer division.
	 */
	public void decreaseHP(int hp) {
		if(!isDeath()) {
			currentHp = currentHp - hp;
			progressBar.setProgress((float)currentHp/maxHp*100.0F);
		}
	}
	
	public boolean isDeath() {
		return currentHp <= 0;
	}
	
	/**
	 * Only ACTION_DOWN counts, one coefficient-1 hit per press; returning false reports the touch
	 * as not handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			addDamageToMe();
		}
		return false;
	}
	
	/**
	 * Ticks every FERTILIZER_RATE seconds for the sprite's life; ticks after death are ignored by
	 * the HP check in addDamageToMe, though a revived Fenix takes them again.
	 */
	public void startDealDamageToMeWithPesticides() {
		if(pesticidesTimerHandler == null) {
			pesticidesTimerHandler = new TimerHandler(GameController.FERTILIZER_RATE, true, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					addDamageToMe(GameController.FERTILIZER_DAMAGE_COEF);
				}
			});
			this.registerUpdateHandler(pesticidesTimerHandler);
		}
	}
	
	public void startDealDamageToMeWithFire(Rectangle rectangle) {
		if(fireTimerHandler == null) {
			// The rectangle is stored only when none is held; stopDealDamageToMeWithFire clears
			// both it and the timer.
			if(collisionRectangle == null) {
				collisionRectangle = rectangle;
			}
			fireTimerHandler = new TimerHandler(GameController.FIRE_RATE, true, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					addDamageToMe(GameController.FIRE_DAMAGE_COEF);
				}
			});
			this.registerUpdateHandler(fireTimerHandler);
		}
	}
	
	public void stopDealDamageToMeWithFire() {
		if(fireTimerHandler != null) {
			collisionRectangle = null;
			this.unregisterUpdateHandler(fireTimerHandler);
			fireTimerHandler = null;
		}
	}
	
	public void addDamageToMe() {
		addDamageToMe(1);
	}
	
	/**
	 * A FenixCaterpillar with its isDeath flag set ignores hits outright.
	 */
	public void addDamageToMe(float coef) {
		if(this instanceof FenixCaterpillar) {
			if(((FenixCaterpillar)this).isDeath) {
				return;
			}
		}
		if(!isDeath()) {
			Range r = Player.getInstance().damage;
			// Inclusive roll: a player range of 4 to 8 gives nextInt(5) + 4. The cast below
			// truncates, so 7 × 0.5 deals 3.
			final int damage = random.nextInt(r.getMaxDamage() - r.getMinDamage() + 1) + r.getMinDamage();
			int hp = (int)(damage*coef);
			decreaseHP(hp);
			
			// Hits with a coefficient of 666 or more skip the floating number.
			if(coef < 666) {
				// The pooled Text drifts 30 px in y while fading for 1.5 s, then is detached and
				// checked back in via the update thread.
				final Text borrow = GameScene.hitObjectPool.checkOut();
				SceneManager.getInstance().getCurrentScene().attachChild(borrow);
				borrow.setVisible(true);
				borrow.setText("-" + hp);
				borrow.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(1.5F, getX(), getY(), getX(), getY() + 30.0F),
						  new FadeOutModifier(1.5F, new IEntityModifier.IEntityModifierListener(){
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
						            @Override
						            public void run() {
						            	borrow.setVisible(false);
						            	borrow.detachSelf();
						        		GameScene.hitObjectPool.checkIn(borrow);
						            }
						        });
							}
						  })));
			}
			
			// Reached once per life, since later hits fail the isDeath check above; a revived
			// Fenix pays again when it dies a second time.
			if(isDeath()) {
				Player.getInstance().money += money;
				((GameScene)SceneManager.getInstance().getCurrentScene()).getMoneyText().setText("" + Player.getInstance().money);
				removeMoveModifier();
				if(fireTimerHandler != null) {
					this.unregisterUpdateHandler(fireTimerHandler);
					fireTimerHandler = null;
				}
				animate(new long[]{400L}, new int[] {7}, false, new AnimatedSprite.IAnimationListener(){
	                @Override
					public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
	                	SoundManager.getInstance().getGameSounds().playPljac();
					}

	                @Override
					public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {

					}

	                @Override
					public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {

					}

	                @Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
	                	ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
				            @Override
				            public void run() {
				            	if(Caterpillar.this instanceof FenixCaterpillar) {
				            		final FenixCaterpillar fenixCaterpillar = ((FenixCaterpillar)Caterpillar.this);
				            		fenixCaterpillar.isDeath = true;
				            		// wasDeath is set on the first death either way, so a Fenix
				            		// that is eating then, or dying again, falls through to
				            		// removal.
				            		if(!fenixCaterpillar.wasDeath) {
				            			fenixCaterpillar.wasDeath = true;
				            			// the first death revives the caterpillar after a delay, unless it is eating
				            			if(!fenixCaterpillar.isEating()) {
				            				// One-shot 3 s timer on the engine; it refills HP,
				            				// rebuilds the move toward the centre from where the
				            				// body lies using the spawn formula, and attaches a
				            				// new health bar.
				            				ResourceManager.getInstance().engine.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {								
				                                @Override
				                                public void onTimePassed(TimerHandler pTimerHandler) {
				                                	fenixCaterpillar.currentHp = Caterpillar.this.maxHp;
				                            		float duration = Caterpillar.this.getDistanceToCenter()/Caterpillar.this.speed/45.0F;
				                            		long animationSpeed = (long)(GameController.ANIMATION_SPEED*duration);
				                            		Caterpillar.this.moveModifier = new CaterpillarMoveModifier(duration, Caterpillar.this.getX(), Caterpillar.this.getY());
				                            		fenixCaterpillar.registerEntityModifier(Caterpillar.this.moveModifier);
				                            		fenixCaterpillar.setRotation(-Caterpillar.this.getAngle());
				                                	fenixCaterpillar.animate(new long[]{animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed},new int[] { 0, 1, 2, 3, 4, 5 });
				                                	Caterpillar.this.progressBar = new ProgressBar(-3.0F, -7.0F, 42.0F, 6.0F);
				                            		fenixCaterpillar.attachChild(Caterpillar.this.progressBar);
				                            		fenixCaterpillar.isDeath = false;
				                                }
				            				}));
				            				// Skipping the removal keeps the revived caterpillar
				            				// in enemies.
				            				return;
				            			}
				            		}
				            	}
				            	Caterpillar.this.enemies.remove(Caterpillar.this);
				            	Caterpillar.this.detachSelf();
				                Caterpillar.this.dispose();
				            }
				        });
					}
				});
			}
			else {
				SoundManager.getInstance().getGameSounds().playTish();
			}
		}
	}
	
	/**
	 * Degrees around (400, 240): atan(y/x) plus 90 right of centre or 270 left of it; with x = 0,
	 * 180 if y exceeds 240, else 0. E.g. (800, 240) gives 90, (0, 240) gives 270.
	 */
	private float getAngle() {
		float angle = 0;
		float x = getX() - 400.0F;
		float y = getY() - 240.0F;
		
		if(x==0){
			if(y>0) {
				angle = 180.0F;
			}
		}
		else {
			angle = (float)(Math.atan(y/x)*180.0F/Math.PI);
			if(x>0){
				angle+=90.0F;
			}
			else{
				angle+=270.0F;
			}
		}
		
		return angle;
	}
	
	/**
	 * E.g. 400 from (0, 240).
	 */
	private float getDistanceToCenter() {
		float x1 = getX() - 400.0F;
		float y1 = getY() - 240.0F;
		return (float)Math.sqrt(x1*x1+y1*y1);
	}
	
	protected abstract void special();

}
