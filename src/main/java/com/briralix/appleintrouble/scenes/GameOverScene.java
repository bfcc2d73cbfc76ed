/*
 * Builds the end-of-run screen: a header, two upgrade rows for damage and health, a column with
 * the gold total and a play button, and a footer of one-time item purchases, all sized from
 * texture regions. createScene resets the level, lays out the backing sprites, fills them in
 * drawGrid, may show or load an interstitial ad, may award a random trophy, and then dims whatever
 * the player can't afford. Prices are kept only in each ItemPair's label text: upgrade prices come
 * from the player's strength and endurance, and item prices come from the average of those two.
 * Each purchase writes through DBManager, refreshes the labels and reruns
 * checkButtonsAvailability, while popups are child scenes that take all touches until closed.
 */
package com.briralix.appleintrouble.scenes;

import android.content.res.Resources;
import android.util.Log;

import com.briralix.appleintrouble.GameController;
import com.briralix.appleintrouble.Items;
import com.briralix.appleintrouble.Player;
import com.briralix.appleintrouble.R;
import com.briralix.appleintrouble.helpers.BoostPopup;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.helpers.SpriteButton;
import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.managers.SoundManager;

import java.util.HashMap;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameOverScene extends BaseScene {
	/**
	 * Cached from ResourceManager in createScene, and used by drawGrid and the popups to read
	 * string resources, so it must be set before drawGrid runs.
	 */
	private Resources resources;
	/**
	 * Backing panels placed in createScene; drawGrid attaches its texts and buttons to them, so
	 * they must exist first.
	 */
	private Sprite header, column, row1, row2, footer;
	/**
	 * Kept as fields so the upgrade handlers can rewrite the current and next values after a
	 * purchase.
	 */
	private Text nextDamage, currentDamage, nextHealth, currentHealth;
	/**
	 * Kept as fields because the purchase handlers, recalcItemPrices and checkButtonsAvailability
	 * read and write their price labels after layout.
	 */
	private ItemPair strength, money, health, potion, fertilizer, fire, foot, godMode;
	/**
	 * Static, so its value outlives a single scene instance; it is set when a trophy is actually
	 * granted and cleared only by the trophy popup's close button.
	 */
	private static boolean isPopupIsDrawn = false;
	
	/**
	 * Order matters here: the panels must be attached before drawGrid reads their sizes, and the
	 * trophy popup must run after drawGrid because it writes to the money label.
	 */
	@Override
	public void createScene() {
		resources = ResourceManager.getInstance().resources;

		// Every visit to this screen resets the stored level to 0.
		DBManager.getInstance().setLevel(0);
		
		setBackgroundEnabled(true);

		ITextureRegion gameOverBGRegion = ResourceManager.getInstance().getGameOverBGRegion();
		ITextureRegion headerRegion = ResourceManager.getInstance().headerRegion;
		ITextureRegion footerRegion = ResourceManager.getInstance().footerRegion;
		ITextureRegion rowRegion = ResourceManager.getInstance().rowRegion;
		ITextureRegion columnRegion = ResourceManager.getInstance().columnRegion;

		// The header has a fixed size instead of half its region, and the rows and column below
		// are aligned to its left and right edges.
		float headerWidth = 441;
		float headerHeight = 84;
		
		// Each panel is drawn at half the size of its texture region.
		float columnWidth = columnRegion.getWidth() / 2;
		float columnHeight = columnRegion.getHeight() / 2;
		
		float rowWidth = rowRegion.getWidth() / 2;
		float rowHeight = rowRegion.getHeight() / 2;
		
		float footerWidth = footerRegion.getWidth() / 2;
		float footerHeight = footerRegion.getHeight() / 2;
		
		// Positions are sprite centres and y grows upward, so the stack starts 15% of the footer
		// height above the bottom edge, with 5-pixel gaps between footer, rows and header.
		float offset = footerHeight * 0.15f;
		
		float footerY = offset + footerHeight / 2;
		// row2 sits just above the footer, and the column's centre is computed from the same base,
		// so the two share a bottom edge.
		float row2Y = offset + footerHeight + 5 + rowHeight / 2;
		float row1Y = offset + footerHeight + 5 + 5 + rowHeight * 1.5f;
		float columnY = offset + footerHeight + 5 + columnHeight / 2;
		// The base here is 15 above the footer (three 5-pixel gaps) plus both rows, which leaves a
		// 5-pixel gap between the top of row1 and the bottom of the header.
		float headerY = offset + footerHeight + 5 + 10 + rowHeight * 2 + headerHeight / 2;
		
		// The background fills the whole 800x480 scene, centred at (400, 240).
		Sprite bg = new Sprite(400, 240, 800, 480, gameOverBGRegion, vbom);
		setBackground(new SpriteBackground(bg));

		footer = new Sprite(400, footerY, footerWidth, footerHeight, footerRegion, vbom);
		// Centred horizontally at the header's right edge minus half its own width, so the
		// column's right edge lines up with the header's right edge.
		column = new Sprite(footer.getX() + headerWidth / 2 - columnWidth / 2, columnY, columnWidth, columnHeight,
				columnRegion, vbom);
		// Centred at the header's left edge plus half the row width, so both rows line up with the
		// header's left edge.
		row1 = new Sprite(footer.getX() - headerWidth / 2 + rowWidth / 2, row1Y, rowWidth, rowHeight, rowRegion, vbom);
		row2 = new Sprite(footer.getX() - headerWidth * 0.5f + rowWidth / 2, row2Y, rowWidth, rowHeight, rowRegion,
				vbom);
		header = new Sprite(400, headerY, headerWidth, headerHeight, headerRegion, vbom);

		// Children draw in attach order, so later panels are painted over earlier ones where they
		// overlap.
		attachChild(header); //0
		attachChild(row1); //1
		attachChild(row2); //2
		attachChild(column); //3
		attachChild(footer); //4
		
		drawGrid();

		// Seeded with the current time; it is used for both the ad roll and the trophy chance.
		Random rand = new Random(System.currentTimeMillis());
		
		Log.d("CHECK", "" + Player.getInstance().money);
		int achieved = DBManager.getInstance().getAchieved();
		Log.d("CHECK", "" + (100 + 30 * achieved));
		// The money threshold rises with achieved; for example, 5 achieved needs money above 150.
		// With bound 2, adRoll is 0 or 1. Half the time the interstitial is shown, and otherwise
		// one is loaded if none is ready. From 10 achieved on, bound 1 makes adRoll always 0.
		if (Player.getInstance().money > 50 + 20 * achieved) {
			int bound = 2;
			if (achieved >= 10) {
				bound = 1;
			} else if (achieved >= 20) {
				bound = 0;
			}
			// nextInt returns a value from 0 up to, but not including, bound.
			final int adRoll = rand.nextInt(bound);
			Log.d("AD", "rand = " + adRoll);
			// The interstitial calls are posted to the Android UI thread rather than being made
			// from the thread that runs createScene.
			gameController.runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					if(adRoll == 0) {
						GameController.interstitial.showInterstitial(gameController.getRenderSurfaceView());
					} else if (!GameController.interstitial.getInterstitialAd().isLoaded()) {
						GameController.interstitial.loadInterstitial(gameController.getRenderSurfaceView());
					}
				}
	
			});
		}
		
		// Same money threshold as the ad check, plus a 95% roll, because nextInt(100) < 95 holds
		// for 95 of its 100 values; the popup itself may still not appear, as drawTrophyPopup
		// decides.
		if (Player.getInstance().money > 50 + 20 * achieved && rand.nextInt(100) < 95)
			drawTrophyPopup();

		// Runs after drawGrid and any trophy award, so the first dimming uses the final prices and
		// the stored gold total.
		checkButtonsAvailability();
		
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Shows a help popup over the scene that describes each of the five footer items, with one row
	 * per item stacked from 74% down to 13% of the popup height.
	 */
	private void drawInfoPopup() {
		Scene popup = new Scene();
		popup.setBackgroundEnabled(false);

		ITextureRegion popupRegion = ResourceManager.getInstance().popupRegion;
		Sprite popupSprite = new Sprite(400, 240, popupRegion.getWidth() / 2, popupRegion.getHeight() / 2,
				popupRegion, vbom);

		// A half-transparent black rectangle over the full screen dims the scene under the popup.
		Rectangle bg = new Rectangle(400, 240, 800, 480, vbom);
		bg.setColor(0, 0, 0, 0.5f);

		// The help text holds at most 7 characters, because that is its capacity given here.
		Text text = new Text(popupSprite.getWidth() / 2, popupSprite.getHeight() - ResourceManager.getInstance().font40.getLineHeight() + 20,
				ResourceManager.getInstance().font40, resources.getText(R.string.help).toString(), 7, vbom);

		ITextureRegion popupCloseRegion = ResourceManager.getInstance().popupCloseRegion;
		// The button is half its region's size and its centre sits one eighth of the region, or a
		// quarter of the button, inside the top-right corner, so the button overhangs the corner.
		SpriteButton close = new SpriteButton(popupSprite.getWidth() - popupCloseRegion.getWidth() / 8,
				popupSprite.getHeight() - popupCloseRegion.getHeight() / 8, popupCloseRegion.getWidth() / 2,
				popupCloseRegion.getHeight() / 2, popupCloseRegion, vbom) {
			
			@Override
			protected void onActionUp() {
				// Removing the child scene hands touches back to this scene.
				clearChildScene();
			}
			
			@Override
			protected void onActionDown() {
			}
		};

		popup.attachChild(bg);
		bg.attachChild(popupSprite);
		popupSprite.attachChild(text);
		popupSprite.attachChild(close);
		popup.registerTouchArea(close);

		popupSprite.attachChild(new ItemInfo(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.74f,
				ResourceManager.getInstance().potionRegion, resources.getText(R.string.potioninfo).toString().replace("%%", "%")));
		popupSprite.attachChild(new ItemInfo(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.59f,
				ResourceManager.getInstance().fertilizerRegion, resources.getText(R.string.fertilizerinfo).toString()));
		popupSprite.attachChild(new ItemInfo(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.44f,
				ResourceManager.getInstance().fireRegion, resources.getText(R.string.fireinfo).toString()));
		popupSprite.attachChild(new ItemInfo(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.29f,
				ResourceManager.getInstance().footRegion, resources.getText(R.string.footinfo).toString()));
		popupSprite.attachChild(new ItemInfo(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.13f,
				ResourceManager.getInstance().godModeRegion, resources.getText(R.string.godmodeinfo).toString()));

		popup.setTouchAreaBindingOnActionDownEnabled(true);
		// AndEngine's setChildScene with modal draw off, modal update on and modal touch on keeps
		// this scene drawn underneath, stops its updates and sends touches only to the popup.
		setChildScene(popup, false, true, true);
	}

	/**
	 * Grants one random reward based on the gold earned this run, zeroes that run's gold, and
	 * shows a popup only if something was actually granted.
	 */
	private void drawTrophyPopup() {
		Scene popup = new Scene();
		popup.setBackgroundEnabled(false);

		ITextureRegion popupRegion = ResourceManager.getInstance().popupRegion;
		// This popup uses the same region as the info popup but draws it much smaller: one sixth
		// of the width and 1/4.9 of the height.
		Sprite popupSprite = new Sprite(400, 240, popupRegion.getWidth() / 6, popupRegion.getHeight() / 4.9f,
				popupRegion, vbom);

		Random rand = new Random();

		Sprite item = null;
		// The label starts as "0" and holds up to 10 characters, which is enough for the coin
		// count.
		Text text = new Text(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.19f,
				ResourceManager.getInstance().font20Yellow, "0", 10, vbom);

		// Twelve equal outcomes: 0–4 give coins (5/12), 5–8 a small potion (4/12), 9–10 a big
		// potion (2/12) and 11 a fertilizer (1/12).
		int itemIndex = rand.nextInt(12);
		switch (itemIndex) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			TextureRegion moneyRegion = ResourceManager.getInstance().moneyRegion;
			item = new Sprite(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.46f, moneyRegion.getWidth() / 2,
					moneyRegion.getHeight() / 2, moneyRegion, vbom);

			// Coins are the run's gold divided by 15, randomised to roughly 90–110%. For example,
			// 300 gold gives 20, then nextInt(22) + 18 gives 18 to 39.
			int coins = Player.getInstance().money / 15;
			if (coins > 0) {
				// A base of 1 gives nextInt(1) + 0, which is 0, so no coins are granted and no
				// popup is drawn.
				coins = rand.nextInt((int) (coins * 1.1f)) + (int) (coins * 0.9f);
				if (coins > 0) {
					isPopupIsDrawn = true;
					text.setText(String.valueOf(coins));
					// The money label is set from totalMoney plus the award directly, because the
					// label is not refreshed from the player again here.
					money.text.setText(String.valueOf(Player.getInstance().totalMoney + coins));
					DBManager.getInstance().addMoney(coins);
				}
			}
			break;

		case 5:
		case 6:
		case 7:
		case 8:
			isPopupIsDrawn = true;
			TextureRegion smallPotionRegion = ResourceManager.getInstance().smallPotionRegion;
			item = new Sprite(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.46f,
					smallPotionRegion.getWidth() / 2, smallPotionRegion.getHeight() / 2, smallPotionRegion, vbom);
			DBManager.getInstance().addItem(Items.SMALL_POTION);
			text.setText("x1");
			break;

		case 9:
		case 10:
			isPopupIsDrawn = true;
			TextureRegion potionRegion = ResourceManager.getInstance().potionRegion;
			item = new Sprite(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.46f, potionRegion.getWidth() / 2,
					potionRegion.getHeight() / 2, potionRegion, vbom);
			DBManager.getInstance().addItem(Items.BIG_POTION);
			text.setText("x1");
			break;

		case 11:
			isPopupIsDrawn = true;
			TextureRegion fertilizerRegion = ResourceManager.getInstance().fertilizerRegion;
			item = new Sprite(popupSprite.getWidth() / 2, popupSprite.getHeight() * 0.46f,
					fertilizerRegion.getWidth() / 2, fertilizerRegion.getHeight() / 2, fertilizerRegion, vbom);
			DBManager.getInstance().addItem(Items.FERTILIZER);
			text.setText("x1");
			break;
		}
		
		// The run's gold is cleared whether or not a reward was granted, so a later call in the
		// same session finds nothing to convert.
		Player.getInstance().money = 0;

		// If the coin branch produced nothing, no popup is shown and the reward sprite is never
		// attached.
		if (isPopupIsDrawn) {
			Rectangle bg = new Rectangle(400, 240, 800, 480, vbom);
			bg.setColor(0, 0, 0, 0.5f);

			Text captionText = new Text(popupSprite.getWidth() / 2,
					popupSprite.getHeight() - popupSprite.getHeight() / 3.8f,
					ResourceManager.getInstance().font20Orange, resources.getText(R.string.trophy).toString(), 6, vbom);

			ITextureRegion popupCloseRegion = ResourceManager.getInstance().popupCloseRegion;
			// A sixteenth of the region is an eighth of this half-size button, so its centre is
			// closer to the corner than the info popup's close button and it overhangs further.
			SpriteButton close = new SpriteButton(popupSprite.getWidth() - popupCloseRegion.getWidth() / 16,
					popupSprite.getHeight() - popupCloseRegion.getHeight() / 16, popupCloseRegion.getWidth() / 2,
					popupCloseRegion.getHeight() / 2, popupCloseRegion, vbom) {

				@Override
				protected void onActionUp() {
					clearChildScene();
					unregisterTouchArea(this);
					// Clearing the flag lets a later trophy be shown again.
					isPopupIsDrawn = false;
				}

				@Override
				protected void onActionDown() {
				}
			};

			popup.attachChild(bg);
			bg.attachChild(popupSprite);
			popupSprite.attachChild(captionText);
			popupSprite.attachChild(close);
			popup.registerTouchArea(close);

			// The reward sprite and its count are attached after the caption and close button, so
			// they draw on top.
			popupSprite.attachChild(item);
			popupSprite.attachChild(text);

			popup.setTouchAreaBindingOnActionDownEnabled(true);
			setChildScene(popup, false, true, true);
		}
	}

	/**
	 * Fills the panels created in createScene: header title, damage and health rows with current
	 * and next values plus upgrade buttons, the gold and play column, the footer shop items and
	 * the info button.
	 */
	private void drawGrid() {
		Player.getInstance().updateStats();
		Range currentDamageRange = Player.getInstance().damage;
		Range nextDamageRange = Player.getInstance().nextDamage;
		int currentHp = Player.getInstance().maxHp;
		int nextHp = Player.getInstance().nextMaxHp;

		Font font40 = ResourceManager.getInstance().font40;
		Font font20Orange = ResourceManager.getInstance().font20Orange;
		Font font20Yellow = ResourceManager.getInstance().font20Yellow;
		Font font16Orange = ResourceManager.getInstance().font16Orange;
		Font font16Yellow = ResourceManager.getInstance().font16Yellow;
		
		String titleLetters = resources.getText(R.string.damage).toString() + resources.getText(R.string.health).toString();
		String labelLetters = resources.getText(R.string.current).toString() + resources.getText(R.string.next).toString(); 
		// Pre-renders the glyphs each font will need, so the texts created below find them in the
		// font texture.
		font40.prepareLetters(resources.getText(R.string.finish).toString().toCharArray());
		font20Orange.prepareLetters(titleLetters.toCharArray());
		font20Yellow.prepareLetters("1234567890'".toCharArray());
		font16Orange.prepareLetters(labelLetters.toCharArray());
		font16Yellow.prepareLetters("1234567890'".toCharArray());

		// Row labels start one sixth of the way across a row, and the upgrade button is centred
		// near the right edge, at about 84% of the row width.
		float offsetHorizont = row1.getWidth() / 6;
		float offsetVertical = row1.getHeight() / 3.79f;
		float x = row1.getWidth() - row1.getWidth() / 6.2f;
		float y = row1.getHeight() / 2;

		Player.getInstance().updateStats();

		Text headerText = new Text(header.getWidth() / 2, header.getHeight() / 2, font40, resources.getText(R.string.finish).toString(), 12, vbom);
		headerText.setHorizontalAlign(HorizontalAlign.CENTER);
		header.attachChild(headerText);

		Text damageTitle = new Text(120, row1.getHeight() - 25, font20Orange, resources.getText(R.string.damage), 6, vbom);
		damageTitle.setHorizontalAlign(HorizontalAlign.CENTER);
		row1.attachChild(damageTitle);

		// "Current" sits one line above "next", both offset up by about a quarter of the row
		// height.
		Text currentD = new Text(offsetHorizont, font16Orange.getLineHeight() + offsetVertical, font16Orange, resources.getText(R.string.current), 8, new TextOptions(HorizontalAlign.RIGHT), vbom);
		currentD.setAutoWrapWidth(120);
		currentD.setAutoWrap(AutoWrap.LETTERS);
		row1.attachChild(currentD);

		Text nextD = new Text(offsetHorizont, offsetVertical, font16Orange, resources.getText(R.string.next), 8, new TextOptions(HorizontalAlign.RIGHT), vbom);
		nextD.setAutoWrapWidth(120);
		nextD.setAutoWrap(AutoWrap.LETTERS);
		row1.attachChild(nextD);

		// The value starts right after the "current" label's width, and the "next" value reuses
		// that width so the two values line up in one column.
		currentDamage = new Text(offsetHorizont + currentD.getWidth(), font16Orange.getLineHeight() + offsetVertical, font16Yellow,
				getDamageString(currentDamageRange), 11, new TextOptions(HorizontalAlign.LEFT), vbom);
		currentDamage.setAutoWrapWidth(120);
		currentDamage.setAutoWrap(AutoWrap.LETTERS);
		row1.attachChild(currentDamage);

		nextDamage = new Text(offsetHorizont + currentD.getWidth(), offsetVertical, font16Yellow,
				getDamageString(nextDamageRange), 11, new TextOptions(HorizontalAlign.LEFT), vbom);
		nextDamage.setAutoWrapWidth(120);
		nextDamage.setAutoWrap(AutoWrap.LETTERS);
		row1.attachChild(nextDamage);

		// The ItemPair constructor gives the button its size and position, so the zeros passed
		// here are replaced.
		strength = new ItemPair(x, y, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().damageRegion, vbom) {
			@Override
			protected void onActionUp() {
				// The price is recomputed from the player's current strength on each tap, so it
				// matches the label shown.
				if (Player.getInstance().totalMoney >= getStrengthPrice()) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addMoney(-getStrengthPrice());
					DBManager.getInstance().updateStrength();
					// updateStats must come before the labels below, because getStrengthPrice and
					// the damage ranges read the refreshed player values.
					Player.getInstance().updateStats();

					// gold update
					money.text.setText(String.valueOf(Player.getInstance().totalMoney));
					
					strength.text.setText(String.valueOf(getStrengthPrice()));
					currentDamage.setText(getDamageString(Player.getInstance().damage));
					nextDamage.setText(getDamageString(Player.getInstance().nextDamage));
					
					// Item prices derive from the upgrade prices through getSum, so they change
					// too; the availability check runs last because it reads prices back from the
					// labels.
					recalcItemPrices();
					checkButtonsAvailability();
				}
			}

			@Override
			protected void onActionDown() {
			}
		}, numberToString(getStrengthPrice()), font20Yellow);
		row1.attachChild(strength);
		registerTouchArea(strength.sprite);

		Text healthTitle = new Text(120, row2.getHeight() - 25, font20Orange, resources.getText(R.string.health), 6, new TextOptions(HorizontalAlign.CENTER), vbom);
		row2.attachChild(healthTitle);
		Text currentH = new Text(offsetHorizont, font16Orange.getLineHeight() + offsetVertical, font16Orange, resources.getText(R.string.current), 8, new TextOptions(HorizontalAlign.RIGHT), vbom);
		currentH.setAutoWrapWidth(120);
		currentH.setAutoWrap(AutoWrap.LETTERS);
		row2.attachChild(currentH);
		Text nextH = new Text(offsetHorizont, offsetVertical, font16Orange, resources.getText(R.string.next), 8, new TextOptions(HorizontalAlign.RIGHT), vbom);
		nextH.setAutoWrapWidth(120);
		nextH.setAutoWrap(AutoWrap.LETTERS);
		row2.attachChild(nextH);
		currentHealth = new Text(offsetHorizont + currentH.getWidth(), font16Orange.getLineHeight() + offsetVertical,
				font16Yellow, numberToString(currentHp), 8, new TextOptions(HorizontalAlign.LEFT), vbom);
		currentHealth.setAutoWrapWidth(120);
		currentHealth.setAutoWrap(AutoWrap.LETTERS);
		row2.attachChild(currentHealth);
		nextHealth = new Text(offsetHorizont + currentH.getWidth(), offsetVertical, font16Yellow,
				numberToString(nextHp), 8, new TextOptions(HorizontalAlign.LEFT), vbom);
		nextHealth.setAutoWrapWidth(120);
		nextHealth.setAutoWrap(AutoWrap.LETTERS);
		row2.attachChild(nextHealth);

		health = new ItemPair(x, y, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().heartRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Same flow as the strength button, using endurance, health price and maximum HP.
				if (Player.getInstance().totalMoney >= getHealthPrice()) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addMoney(-getHealthPrice());
					DBManager.getInstance().updateEndurance();
					Player.getInstance().updateStats();

					// gold update
					money.text.setText(String.valueOf(Player.getInstance().totalMoney));
					
					health.text.setText(String.valueOf(getHealthPrice()));
					currentHealth.setText(String.valueOf(Player.getInstance().maxHp));
					nextHealth.setText(String.valueOf(Player.getInstance().nextMaxHp));

					recalcItemPrices();
					checkButtonsAvailability();
				}
			}

			@Override
			protected void onActionDown() {
			}
		}, numberToString(getHealthPrice()), font20Yellow) {
		};
		row2.attachChild(health);
		registerTouchArea(health.sprite);

		// This pair is a plain sprite rather than a button, so it shows the gold total and takes
		// no touch.
		money = new ItemPair(column.getWidth() / 2, column.getHeight() / 1.38f,
				new Sprite(0, 0, 0, 0, ResourceManager.getInstance().moneyRegion, vbom),
				numberToString(Player.getInstance().totalMoney), font20Yellow);
		column.attachChild(money);

		ItemPair playInfinity = new ItemPair(column.getWidth() / 2, column.getHeight() / 3.9f,
				new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().playRegion, vbom) {
					@Override
					protected void onActionUp() {
						// When achieved is above 0 a boost popup is shown over this scene;
						// otherwise the level is reset and the game scene is built directly.
						if (DBManager.getInstance().getAchieved() > 0) {
							BoostPopup.setBoostPopup(GameOverScene.this);
						} else {
							DBManager.getInstance().setLevel(0);
							SceneManager.getInstance().createGameScene();
						}
					}

					@Override
					protected void onActionDown() {
					}
				}, resources.getText(R.string.play).toString(), font20Orange) {
		};
		column.attachChild(playInfinity);
		registerTouchArea(playInfinity.sprite);

		float offsetHeight = footer.getHeight() / 2;

		// Items the player already owns are looked up by id, and only those not owned are offered
		// in the footer.
		HashMap<Integer, Integer> items = DBManager.getInstance().getItems();

		potion = new ItemPair(footer.getWidth() / 7.6f, offsetHeight, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().potionRegion, vbom) {
			@Override
			protected void onActionUp() {
				// The price is the average upgrade price divided by this item's coefficient and
				// truncated toward zero.
				int sum = (int) (getSum() / GameController.POTION_PRICE_COEF);
				if (Player.getInstance().totalMoney >= sum) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addItem(Items.BIG_POTION);
					DBManager.getInstance().addMoney(-sum);
					// The label shows totalMoney as read before this purchase minus the price,
					// since nothing refreshes the player between addMoney and this line.
					money.text.setText(String.valueOf(Player.getInstance().totalMoney - sum));

					checkButtonsAvailability();

					// Each item can be bought once per visit: the button drops its touch area and
					// the pair is hidden after a purchase.
					unregisterTouchArea(this);
					potion.setVisible(false);
				}
			}

			@Override
			protected void onActionDown() {
			}

		}, numberToString((int) (getSum() / GameController.POTION_PRICE_COEF)), font20Yellow);

		// Both registration and attachment are skipped for owned items, so those pairs stay off
		// screen but still get prices and alpha updates.
		if (!items.containsKey(Items.BIG_POTION.getId())) {
			registerTouchArea(potion.sprite);
			footer.attachChild(potion);
		}
		
		// The footer items are spread left to right at fixed fractions of the footer width, from
		// 1/7.6 to 1/1.15.
		fertilizer = new ItemPair(footer.getWidth() / 3.2f, offsetHeight, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().fertilizerRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Same purchase flow as the potion, with the fertilizer coefficient and item.
				int sum = (int) (getSum() / GameController.FERTILIZER_PRICE_COEF);
				if (Player.getInstance().totalMoney >= sum) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addItem(Items.FERTILIZER);
					DBManager.getInstance().addMoney(-sum);
					money.text.setText(String.valueOf(Player.getInstance().totalMoney - sum));

					checkButtonsAvailability();

					unregisterTouchArea(this);
					fertilizer.setVisible(false);
				}
			}

			@Override
			protected void onActionDown() {
			}

		}, numberToString((int) (getSum() / GameController.FERTILIZER_PRICE_COEF)), font20Yellow);
		
		if (!items.containsKey(Items.FERTILIZER.getId())) {
			registerTouchArea(fertilizer.sprite);
			footer.attachChild(fertilizer);
		}

		fire = new ItemPair(footer.getWidth() / 2, offsetHeight, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().fireRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Same purchase flow as the potion, with the fire trap coefficient and item.
				int sum = (int) (getSum() / GameController.FIRE_PRICE_COEF);
				if (Player.getInstance().totalMoney >= sum) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addItem(Items.FIRE_TRAP);
					DBManager.getInstance().addMoney(-sum);
					money.text.setText(String.valueOf(Player.getInstance().totalMoney - sum));

					checkButtonsAvailability();

					unregisterTouchArea(this);
					fire.setVisible(false);
				}
			}

			@Override
			protected void onActionDown() {
			}

		}, numberToString((int) (getSum() / GameController.FIRE_PRICE_COEF)), font20Yellow);
		
		if (!items.containsKey(Items.FIRE_TRAP.getId())) {
			registerTouchArea(fire.sprite);
			footer.attachChild(fire);
		}

		foot = new ItemPair(footer.getWidth() / 1.45f, offsetHeight, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().footRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Same purchase flow as the potion, with the foot coefficient and item.
				int sum = (int) (getSum() / GameController.FOOT_PRICE_COEF);
				if (Player.getInstance().totalMoney >= sum) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addItem(Items.FOOT);
					DBManager.getInstance().addMoney(-sum);
					money.text.setText(String.valueOf(Player.getInstance().totalMoney - sum));

					checkButtonsAvailability();

					unregisterTouchArea(this);
					foot.setVisible(false);
				}
			}

			@Override
			protected void onActionDown() {
			}

		}, numberToString((int) (getSum() / GameController.FOOT_PRICE_COEF)), font20Yellow);

		if (!items.containsKey(Items.FOOT.getId())) {
			registerTouchArea(foot.sprite);
			footer.attachChild(foot);
		}

		godMode = new ItemPair(footer.getWidth() / 1.15f, offsetHeight, new SpriteButton(0, 0, 0, 0, ResourceManager.getInstance().godModeRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Same purchase flow as the potion, with the god-mode coefficient and item.
				int sum = (int) (getSum() / GameController.GODMODE_PRICE_COEF);
				if (Player.getInstance().totalMoney >= sum) {
					SoundManager.getInstance().getGameOverSounds().playCash();
					
					DBManager.getInstance().addItem(Items.GOD_MODE);
					DBManager.getInstance().addMoney(-sum);
					money.text.setText(String.valueOf(Player.getInstance().totalMoney - sum));

					checkButtonsAvailability();

					unregisterTouchArea(this);
					godMode.setVisible(false);
				}
			}

			@Override
			protected void onActionDown() {
			}

		}, numberToString((int) (getSum() / GameController.GODMODE_PRICE_COEF)), font20Yellow);

		if (!items.containsKey(Items.GOD_MODE.getId())) {
			registerTouchArea(godMode.sprite);
			footer.attachChild(godMode);
		}
		
		ITextureRegion infoRegion = ResourceManager.getInstance().infoRegion;
		// A negative x places the info button 5% of the footer's width to the left of the footer's
		// left edge.
		SpriteButton info = new SpriteButton(-footer.getWidth() * 0.05f, footer.getHeight() / 2, infoRegion.getWidth() / 2,
				infoRegion.getHeight() / 2, infoRegion, vbom) {
			@Override
			protected void onActionUp() {
				drawInfoPopup();
			}

			@Override
			protected void onActionDown() {
			}
		};
		footer.attachChild(info);
		registerTouchArea(info);
	}
	
	/**
	 * Average of the two upgrade prices with integer division; for example, 700 and 500 give 600,
	 * and an item with coefficient 2 then costs 300.
	 */
	private int getSum() {
		return (getStrengthPrice() + getHealthPrice()) / 2;
	}
	
	/**
	 * Rewrites each footer item's label from the current upgrade prices; it is called after an
	 * upgrade, before checkButtonsAvailability reads those labels.
	 */
	private void recalcItemPrices() {
		int sum = getSum();
		potion.setPrice((int)(sum / GameController.POTION_PRICE_COEF));
		fire.setPrice((int)(sum / GameController.FIRE_PRICE_COEF));
		fertilizer.setPrice((int)(sum / GameController.FERTILIZER_PRICE_COEF));
		foot.setPrice((int)(sum / GameController.FOOT_PRICE_COEF));
		godMode.setPrice((int)(sum / GameController.GODMODE_PRICE_COEF));
	}
	
	/**
	 * Refreshes the player and then shows each priced pair at full opacity if the gold total
	 * covers the price in its label, or at 0.3 if it does not.
	 */
	private void checkButtonsAvailability() {
		Player.getInstance().updateStats();
		int gold = Player.getInstance().totalMoney;
		if(gold >= strength.getPrice()) {
			strength.setAlpha(1.0f);
		} else {
			strength.setAlpha(0.3f);
		}
		if(gold >= health.getPrice()) {
			health.setAlpha(1.0f);
		} else {
			health.setAlpha(0.3f);
		}
		
		if(gold >= potion.getPrice()) {
			potion.setAlpha(1.0f);
		} else {
			potion.setAlpha(0.3f);
		}
		if(gold >= fertilizer.getPrice()) {
			fertilizer.setAlpha(1.0f);
		} else {
			fertilizer.setAlpha(0.3f);
		}
		if(gold >= fire.getPrice()) {
			fire.setAlpha(1.0f);
		} else {
			fire.setAlpha(0.3f);
		}
		if(gold >= foot.getPrice()) {
			foot.setAlpha(1.0f);
		} else {
			foot.setAlpha(0.3f);
		}
		if(gold >= godMode.getPrice()) {
			godMode.setAlpha(1.0f);
		} else {
			godMode.setAlpha(0.3f);
		}
	}

	/**
	 * The base price applies at strength 0; after that, price = strength × base × (coefficient +
	 * strength), truncated. With a base of 100 and a coefficient of 1.5, strength 2 gives 2 × 100
	 * × 3.5 = 700.
	 */
	private int getStrengthPrice() {
		int sPrice = GameController.STRENGTH_PRICE;
		if (Player.getInstance().strength > 0)
			sPrice = (int) (Player.getInstance().strength * sPrice * (GameController.STRENGTH_PRICE_COEF + Player.getInstance().strength));
		return sPrice;
	}

	/**
	 * Same formula as getStrengthPrice, using endurance and the health constants.
	 */
	private int getHealthPrice() {
		int hPrice = GameController.HEALTH_PRICE;
		if (Player.getInstance().endurance > 0)
			hPrice = (int) (Player.getInstance().endurance * hPrice * (GameController.HEALTH_PRICE_COEF + Player.getInstance().endurance));
		return hPrice;
	}
	
	/**
	 * Formats a range as "min-max", for example "12-18".
	 */
	private String getDamageString(Range damage) {
		return numberToString(damage.getMinDamage()) + "-" + numberToString(damage.getMaxDamage());
	}

	private String numberToString(int n) {
		return String.valueOf(n);
	}

	/**
	 * An icon stacked above a centred text label, sized to fit both; for priced pairs, the label
	 * is the only place the price is stored.
	 */
	private class ItemPair extends Entity {
		private Text text;
		private Sprite sprite;

		@Override
		public void setAlpha(float pAlpha) {
			sprite.setAlpha(pAlpha);
			text.setAlpha(pAlpha);
		}

		/**
		 * Parses the label, so it only works for pairs whose text is a plain integer, as it is for
		 * the pairs checkButtonsAvailability reads.
		 */
		private int getPrice() {
			return Integer.parseInt((String) text.getText());
		}
		
		private void setPrice(int price) {
			text.setText(String.valueOf(price));
		}
		
		/**
		 * The icon takes half its region's size, and the pair is one font line taller and wider
		 * than the icon.
		 */
		public ItemPair(float pX, float pY, Sprite sprite, String txt, Font font) {
			ITextureRegion region = sprite.getTextureRegion();
			float iconWidth = region.getWidth() / 2;
			float iconHeight = region.getHeight() / 2;
			
			float width = font.getLineHeight()+ iconWidth;
			float height = font.getLineHeight() + iconHeight;
			
			setSize(width, height);
			setPosition(pX, pY);
			
			this.sprite = sprite;
			// The icon's centre sits half a line plus 15 pixels above the pair's bottom, which
			// leaves a gap above the label.
			this.sprite.setPosition(getWidth() / 2, font.getLineHeight() / 2 + 15 + iconHeight / 2);
			this.sprite.setSize(iconWidth, iconHeight);

			// The label is centred half a line above the bottom and holds at most 7 characters, so
			// prices of 10,000,000 or more would not fit.
			text = new Text(getWidth() / 2, font.getLineHeight() / 2, font, txt, 7, new TextOptions(HorizontalAlign.CENTER), vbom);
			
			attachChild(this.sprite);
			attachChild(text);
		}
	}

	/**
	 * One row of the help popup: a fixed 40x40 icon on the left and word-wrapped description text
	 * to its right.
	 */
	private class ItemInfo extends Entity {

		public ItemInfo(float pX, float pY, TextureRegion textureRegion, String textStr) {
			// The row is as wide as the popup sprite, which is half its region's width, and as
			// tall as half the icon's region.
			float width = ResourceManager.getInstance().popupRegion.getWidth() / 2;

			float textureHeight = textureRegion.getHeight() / 2;
			float textureWidth = textureRegion.getWidth() / 2;

			setSize(width, textureHeight);
			setPosition(pX, pY);

			int offset = 10;
			Sprite icon = new Sprite(textureWidth / 2 + offset, getHeight() / 2, 40, 40, textureRegion, vbom);
			attachChild(icon);

			// The text is centred right of the icon, can hold up to 150 characters, and wraps at
			// the row width minus half the icon's width minus 50.
			Text text = new Text(width / 2 + textureWidth / 2 + 5, getHeight() / 2, ResourceManager.getInstance().font8Yellow,
					textStr, 150, vbom);
			text.setAutoWrap(AutoWrap.WORDS);
			text.setAutoWrapWidth(width - textureWidth / 2 - 50);
			attachChild(text);
		}

	}

	@Override
	public void onBackKeyPressed() {
		// The back key leaves this screen for the menu scene.
		SceneManager.getInstance().createMenuScene();
	}

	@Override
	public void disposeScene() {
		// The scene is detached from its parent before its resources are released.
		this.detachSelf();
		this.dispose();
	}
}
