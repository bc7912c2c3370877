/*
 * Builds a screen of six plane slots laid out in two rows of three, each showing an animal.
 * Tapping an unlocked slot stores it as the selected plane and moves a highlight box over it.
 * Unlock buttons and two buy buttons spend the star total kept in HuntersVsAnimals.data. Clouds
 * handed in by the caller drift down behind the UI. The screen reports leaving and unlocking to
 * its owner through call() with BACK or PLANE_UNLOCKED. The buttons list and selectBox must both
 * exist before the first selectPlane call in create.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.levels.Animal;
import com.fenvetra.huntersvsanimals.levels.Cloud;
import com.fenvetra.huntersvsanimals.levels.Cow;
import com.fenvetra.huntersvsanimals.levels.Deer;
import com.fenvetra.huntersvsanimals.levels.Dog;
import com.fenvetra.huntersvsanimals.levels.Donkey;
import com.fenvetra.huntersvsanimals.levels.Elephant;
import com.fenvetra.huntersvsanimals.levels.ui.StorePurchaseDialog;
import com.boontaran.MessageListener;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;

public class AnimalSelect extends StageGame {
	/**
	 * Codes passed to call() for whoever listens to this screen.
	 */
	public final static int BACK = 1;
	public final static int PLANE_UNLOCKED = 2;
	
	/**
	 * Slot buttons in creation order; selectPlane finds the highlighted slot here by id.
	 */
	private Array<Button> buttons = new Array<Button>();
	private Image selectBox;
	/**
	 * Clouds come from the constructor; create adds them as children and update moves them.
	 */
	private Array<Cloud> clouds;
	private Label starLabel,poopCountLabel,speedCountLabel;
	public AnimalSelect(Array<Cloud> clouds) {
		this.clouds = clouds;
	}
	
	/**
	 * Unlock prices in stars for slots 1 to 5; slot 0 has no price constant, so its price in
	 * createPlaneSelect stays 0.
	 */
	private static final int PRICE_UNLOCK_PLANE_1 = 50;
	private static final int PRICE_UNLOCK_PLANE_2 = 75;
	private static final int PRICE_UNLOCK_PLANE_3 = 100;
	private static final int PRICE_UNLOCK_PLANE_4 = 125;
	private static final int PRICE_UNLOCK_PLANE_5 = 150;
	
	@Override
	protected void create() {
		Image bg = HuntersVsAnimals.createImage("bg/level_bg");
		addBackground(bg,true,true);
		
		for(Cloud cloud : clouds){
			addChild(cloud);
		}
		
		Image title = HuntersVsAnimals.createImage("out/select_plane");
		addOverlayChild(title);
		
		centerActorX(title);
		// Puts the title's top 60 units below the top of the screen.
		title.setY(getHeight() - title.getHeight() - 60);
		
		ImageButton backBtn = HuntersVsAnimals.createButton("out/back_btn");
		addOverlayChild(backBtn);
		centerActorX(backBtn);
		backBtn.setY(40);
		
		
		//--------- Poop and SpeedBooster buy button
		ImageButton poopBuyBtn = HuntersVsAnimals.createButton("out/poop_btn");
		addOverlayChild(poopBuyBtn);
		// The buy buttons sit 160 left of centre and 50 right of centre, both 120 above the back
		// button's top.
		poopBuyBtn.setX((getWidth()/2) - 160);
		poopBuyBtn.setY(backBtn.getTop()+120);
		
		ImageButton speedBuyBtn = HuntersVsAnimals.createButton("out/speedboost_btn");
		addOverlayChild(speedBuyBtn);
		speedBuyBtn.setX((getWidth()/2) +50);
		speedBuyBtn.setY(backBtn.getTop()+120);
		
		// Counts are read once here; the buy listeners below set new text after each purchase.
		poopCountLabel = Util.createLabel("" + HuntersVsAnimals.data.getTotalPoop(), HuntersVsAnimals.font3, new Color(0x3B060FFF));
		addOverlayChild(poopCountLabel);
		poopCountLabel.setX(poopBuyBtn.getX()+20);
		poopCountLabel.setY(poopBuyBtn.getY() - 30);
		
		speedCountLabel = Util.createLabel("" + HuntersVsAnimals.data.getTotalSpeedBooster(), HuntersVsAnimals.font3, new Color(0x3B060FFF));
		addOverlayChild(speedCountLabel);
		speedCountLabel.setX(speedBuyBtn.getX()+20);
		speedCountLabel.setY(speedBuyBtn.getY() - 30);
		
		backBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				call(BACK);
				HuntersVsAnimals.media.playSound("button.mp3");
			}
		});
		
		// Columns are at centre minus 160, centre and centre plus 160; the top row is 160 above
		// the vertical middle, and createPlaneSelect centres each button on its x. On a 480-wide
		// screen the columns are at x = 80, 240 and 400.
		Button planeBtn = createPlaneSelect(0, getWidth()/2 - 160, getHeight()/2 + 160);
		buttons.add(planeBtn);
		
		planeBtn = createPlaneSelect(1, getWidth()/2, getHeight()/2 + 160);
		buttons.add(planeBtn);
		
		planeBtn = createPlaneSelect(2, getWidth()/2 + 160, getHeight()/2 + 160);
		buttons.add(planeBtn);
		
		planeBtn = createPlaneSelect(3, getWidth()/2 - 160, getHeight()/2);
		buttons.add(planeBtn);
		
		planeBtn = createPlaneSelect(4, getWidth()/2, getHeight()/2);
		buttons.add(planeBtn);
		
		planeBtn = createPlaneSelect(5, getWidth()/2 + 160, getHeight()/2);
		buttons.add(planeBtn);
		
		selectBox = HuntersVsAnimals.createImage("out/select_box");
		// Added after the slot buttons so it draws over them.
		addChild(selectBox);
		
		// If the stored id is locked, selectPlane returns early and selectBox stays where it was
		// created.
		selectPlane(HuntersVsAnimals.data.getSelectedPlaneId());
		
		Group starGroup = new Group();
		starGroup.setTransform(false);
		Actor star = HuntersVsAnimals.createImage("star");
		starGroup.addActor(star);
		starLabel = Util.createLabel("" + HuntersVsAnimals.data.getTotalStars(), HuntersVsAnimals.font3, new Color(0x3B060FFF));
		starGroup.addActor(starLabel);
		starLabel.setX(40);
		
		ImageButton addStar = HuntersVsAnimals.createButton("out/app_key_btn");
		addOverlayChild(addStar);
		addStar.setX(getWidth()/2 + 100);
		addStar.setY(backBtn.getTop()+30);
		
		// The group is as wide as the label's right edge, so centerActorX centres the star and the
		// number as one unit.
		starGroup.setWidth(starLabel.getRight());
		centerActorX(starGroup);
		
		addOverlayChild(starGroup);
		starGroup.setY(backBtn.getTop()+30);
		
		
		poopBuyBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A poop costs 5 stars, and with fewer the tap does nothing; for example, 12 stars
				// become 7 and the poop count goes up by 1.
				if(HuntersVsAnimals.data.getTotalStars() >= 5 ){
					HuntersVsAnimals.data.addPoop(+1);
					HuntersVsAnimals.data.addStars(-5);
					starLabel.setText(String.valueOf(HuntersVsAnimals.data.getTotalStars()));
					poopCountLabel.setText(String.valueOf(HuntersVsAnimals.data.getTotalPoop()));
				}
			}
		});
		
		addStar.addListener(new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
				showPurchaseBox();
			}
		});
		
		speedBuyBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A speed booster costs 8 stars under the same rule.
				if(HuntersVsAnimals.data.getTotalStars() >= 8 ){
					HuntersVsAnimals.data.addSpeedBooster(+1);
					HuntersVsAnimals.data.addStars(-8);
					starLabel.setText(String.valueOf(HuntersVsAnimals.data.getTotalStars()));
					speedCountLabel.setText(String.valueOf(HuntersVsAnimals.data.getTotalSpeedBooster()));
				}
			}
		});
	}
	
	/**
	 * Shows the dialog centred over the screen. Any message from the dialog, whatever its value,
	 * makes this screen call BACK.
	 */
	private void showPurchaseBox (){
		StorePurchaseDialog dialog = new StorePurchaseDialog();
		addOverlayChild(dialog);
		centerActorXY(dialog);
		
		dialog.addListener(new MessageListener(){
			@Override
			protected void receivedMessage(int message, Actor sender) {
				call(BACK);
			}
			
		});
	}
	
	/**
	 * Maps the id to an animal type, with 0 and any unknown id giving a plain Animal. It wraps the
	 * animal in a Button and places it with x as the button's centre and y as its bottom. Data and
	 * unlock controls are added only if the atlas has the region "out/plane<id>_data".
	 */
	private Button createPlaneSelect(final int id, float x, float y) {
		Animal animal = null;
		
		switch (id) {
		case 0:
			animal = new Animal(null);
			break;
		case 1:
			animal = new Deer(null);
			break;
		case 2:
			animal = new Dog(null);
			break;
		case 3:
			animal = new Donkey(null);
			break;
		case 4:
			animal = new Cow(null);
			break;
		case 5:
			animal = new Elephant(null);
			break;
		default:
			animal = new Animal(null);
			break;
		}
		
		Button btn = new Button(id, animal);
		addChild(btn);
		
		btn.setY(y);
		btn.setX(x - btn.getWidth()/2);
		
		btn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				selectPlane(id);
			}
		});
		
		// A slot without this region gets no unlock button, so this screen offers no way to unlock
		// it.
		if(HuntersVsAnimals.getRegion("out/plane" + id + "_data") != null){
			final Image data = HuntersVsAnimals.createImage("out/plane" + id + "_data");
			addChild(data);
			
			// The data image is centred above the button with a gap of 10.
			data.setX(btn.getX() + (btn.getWidth() - data.getWidth())/2);
			data.setY(btn.getTop()+10);
			
			// Stays 0 for id 0 or any id outside 1 to 5.
			int price = 0;
			switch (id) {
			case 1:
				price = PRICE_UNLOCK_PLANE_1;
				break;
			case 2:
				price = PRICE_UNLOCK_PLANE_2;
				break;
			case 3:
				price = PRICE_UNLOCK_PLANE_3;
				break;
			case 4:
				price = PRICE_UNLOCK_PLANE_4;
				break;
			case 5:
				price = PRICE_UNLOCK_PLANE_5;
				break;
			}
			
			// Affordability is shown here from the star count when this screen is built, and
			// checked again at each tap.
			final UnlockButton unlock = new UnlockButton(price);
			addChild(unlock);
			
			unlock.setX(btn.getX() + (btn.getWidth() - unlock.getWidth())/2);
			// The unlock button sits 10 below the slot.
			unlock.setY(btn.getY()-unlock.getHeight()-10);
			
			unlock.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					unlockPlane(id, unlock);
				}
			});
			
			if(HuntersVsAnimals.data.isPlaneUnlocked(id)){
				// Scene2d's hit test skips invisible actors, so the hidden button no longer takes
				// taps.
				unlock.setVisible(false);
			}
		}
		return btn;
	}
	
	private void selectPlane(int id) {
		// Tapping a locked slot changes nothing and plays no sound.
		if(HuntersVsAnimals.data.isPlaneUnlocked(id) == false)return;
		
		Actor btn = null;
		
		for(Button plane : buttons){
			if(plane.id == id){
				btn = plane;
				break;
			}
		}
		
		// If no button has this id, nothing is stored and no sound plays.
		if(btn != null){
			// Centres selectBox on the chosen button.
			selectBox.setX(btn.getX() + (btn.getWidth() - selectBox.getWidth())/2);
			selectBox.setY(btn.getY() + (btn.getHeight() - selectBox.getHeight())/2);
			HuntersVsAnimals.data.setSelectedPlaneId(id);
			HuntersVsAnimals.media.playSound("button.mp3");
		}
	}
	
	private void unlockPlane(int id, UnlockButton button){
		// Checks the stars at the moment of the tap. Stored data is updated before
		// PLANE_UNLOCKED, so the listener sees the new unlock, balance and selection.
		if(button.isStarsEnough() == false) return; 
			
		// Nothing on this screen is updated here: selectBox, the star label and the unlock button
		// keep their current state.
		HuntersVsAnimals.data.unlockPlane(id);
		HuntersVsAnimals.data.addStars(-button.getPrice());
		HuntersVsAnimals.data.setSelectedPlaneId(id);
		call(PLANE_UNLOCKED);
		HuntersVsAnimals.trackEvent("unlock_plane_" + id);
		HuntersVsAnimals.media.playSound("button.mp3");
	}
	
	/**
	 * A 75 by 75 slot that holds the animal actor turned by 90 degrees and placed at the slot's
	 * centre (37.5, 37.5). Its id ties it to the stored selection. With transform off, the group
	 * does not apply its own rotation or scale to its children.
	 */
	private static class Button extends Group {
		public int id;
		
		public Button(int id,Actor plane) {
			this.id = id;
			setTransform(false);
			setSize(75,75);
			
			addActor(plane);
			plane.setRotation(90);
			plane.setX(getWidth()/2);
			plane.setY(getHeight()/2);
		}
	}
	
	/**
	 * Shows the unlock image button with a star icon and the price. When the price is more than
	 * the stars, a disabled image takes the button's place. The icon and label ignore touches, so
	 * taps reach the group's listeners.
	 */
	private static class UnlockButton extends Group{
		private int price;
		private final ImageButton button;
		private Image disableImg;
		public UnlockButton(int price){
			setTransform(false);
			
			this.price = price;
			button = HuntersVsAnimals.createButton("out/unlock_btn");
			addActor(button);
			setSize(button.getWidth(), button.getHeight());
			
			disableImg = HuntersVsAnimals.createImage("out/unlock_btn_disable");
			addActor(disableImg);
			disableImg.setVisible(false);
			
			Image star = HuntersVsAnimals.createImage("out/unlock_star");
			addActor(star);
			star.setX(5);
			star.setY((getHeight() -star.getHeight())/2);
			star.setTouchable(Touchable.disabled);
			
			Label label = Util.createLabel("" + price, HuntersVsAnimals.font3, new Color(0x005477FF));
			addActor(label);
			label.setX(getWidth() - label.getWidth() - 5);
			label.setY((getHeight() -label.getHeight())/2 + 3);
			label.setTouchable(Touchable.disabled);
			
			// route every event inside the group to the group itself
			addCaptureListener(new EventListener(){
				@Override
				public boolean handle(Event event) {
					event.setTarget(UnlockButton.this);
					return true;
				}
			});
			
			// The disabled look is chosen from the star total at the time of construction.
			if(price > HuntersVsAnimals.data.getTotalStars()){
				setDisable();
			}
		}
		
		public boolean isStarsEnough(){
			// Recomputed from the current total, since boosters bought here lower it.
			if(price > HuntersVsAnimals.data.getTotalStars()){
				// No code here shows the normal button again. If the stars are enough later, a tap
				// still passes this check even though the button looks disabled.
				setDisable();
				return false;
			}
			return true;
		}
		
		public int getPrice(){
			return price;
		}
		
		private void setDisable() {
			button.setVisible(false);
			disableImg.setVisible(true);
		}
	}
	
	@Override
	protected void update(float delta) {
		super.update(delta);
		
		for(Cloud cloud : clouds){
			// Each cloud falls by its own height every second, so a 40-tall cloud moves 40 units
			// per second and taller clouds fall faster.
			cloud.moveBy(0, -delta * cloud.getHeight());
			
			if(cloud.getTop() < 0){
				// Once fully below the bottom, the cloud is reset and placed with its bottom at
				// the top edge, just out of view.
				cloud.reset();
				cloud.setY(getHeight());
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean r;
		// The Android back key and Escape both leave the screen, the same way as the back button.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			call(BACK);
			r = true;
		}else{
			r = super.keyDown(keycode);
		}
		
		return r;
	}
}
