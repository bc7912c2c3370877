/*
 * Game-over panel showing the stars collected, the elapsed time and their scores. The constructor
 * builds the layout and three buttons that fire ON_BACK, ON_PLAY or ON_CUP as MessageEvents and
 * play a sound. setData fills the labels and then positions the table and the total line, because
 * their sizes are known only once the text is set. The score is ten points per star plus one per
 * second.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.boontaran.MessageEvent;
import com.boontaran.games.Util;

public class Result extends Group {
    public static final int ON_PLAY = 1;
    public static final int ON_BACK = 2;

    public static final int ON_CUP = 3;


    private final Image title;
    private final Table table;
    private Label starCountLabel;
    private Label total;
    private Label timeLabel;
    private Label starScore;
    private Label timeScoreLabel;
    private Label totalScore;
    private Label attackCounterText;
    private Label attackCounterLabel;


    public Result() {
        super();

        setTransform(false);

        NinePatch patch = new NinePatch(HuntersVsAnimals.getRegion("out/dialog_bg"), 32, 32, 32, 32);
        Image bg = new Image(patch);
        bg.setSize(405, 460);
        bg.setY(140);
        addActor(bg);

        // The height runs to the background top, 600, leaving the strip below y 140 for the
        // buttons, which keep y 0.
        setSize(bg.getWidth(), bg.getTop());

        title = HuntersVsAnimals.createImage("out/game_over");
        addActor(title);
        title.setX((getWidth() - title.getWidth())/2);
        title.setY(bg.getTop() - title.getHeight() - 40);


        table = new Table();
        // Two rows of icon, count and score, with every cell padded by 10; the count column is 140
        // wide and the right-aligned score column 100.
        table.defaults().pad(10);

        table.add(HuntersVsAnimals.createImage("out/game_over_star"));
        starCountLabel = Util.createLabel("x 0", HuntersVsAnimals.font2, new Color(0x423033FF));
        table.add(starCountLabel).width(140);
        starScore = Util.createLabel("0", HuntersVsAnimals.font2, new Color(0x423033FF));
        starScore.setAlignment(Align.right);
        table.add(starScore).right().width(100);

        table.row();


        table.add(HuntersVsAnimals.createImage("out/game_over_clock"));
        timeLabel = Util.createLabel("00:00", HuntersVsAnimals.font2,  new Color(0x423033FF));
        table.add(timeLabel).width(140);
        timeScoreLabel = Util.createLabel("0", HuntersVsAnimals.font2,  new Color(0x423033FF));
        timeScoreLabel.setAlignment(Align.right);
        table.add(timeScoreLabel).right().width(100);


        // The table is added without a position; setData packs and places it.
        addActor(table);

        // total and totalScore are also placed only in setData.
        total = Util.createLabel("Total", HuntersVsAnimals.font4, new Color(0x9C1127FF));

        addActor(total);

        totalScore = Util.createLabel("", HuntersVsAnimals.font4, new Color(0x9C1127FF));

        addActor(totalScore);

        ImageButton backBtn = HuntersVsAnimals.createButton("out/back_btn");
        addActor(backBtn);
        backBtn.setX(20);
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_BACK));
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });

        ImageButton playBtn = HuntersVsAnimals.createButton("out/play_btn");
        addActor(playBtn);
        playBtn.setX((getWidth() - playBtn.getWidth())/2);
        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_PLAY));
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });

        ImageButton cupBtn = HuntersVsAnimals.createButton("out/cup_btn");
        addActor(cupBtn);
        cupBtn.setX(getWidth() - cupBtn.getWidth()-20);
        cupBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_CUP));
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });

    }

    /**
     * Layout happens here, so this must run before the panel is shown. time is in seconds, as
     * getTimeStr reads it. For example, 7 stars and 95 seconds show "x 7" / 70 and "01:35" / 95,
     * with a total of 165.
     */
    public void setData(int stars, int time) {

        starCountLabel.setText("x " + stars);
        starScore.setText("" + (stars * 10));

        timeLabel.setText(getTimeStr(time));
        timeScoreLabel.setText("" + time);

        // Packing first gives the table its size, which the centring and everything placed below
        // it depend on.
        table.pack();
        table.setX((getWidth() - table.getWidth())/2);

        table.setY(title.getY() - table.getHeight()-20);

        // The Total label sits 20 below the table, inset 15 from its left; the score is
        // right-aligned 15 inside the table's right edge.
        total.setX(table.getX() + 15);
        total.setY(table.getY() - total.getHeight() - 20);

        int totalSc = stars * 10 + time;

        totalScore.setText("" + totalSc);
        totalScore.pack();
        totalScore.setY(total.getY());
        totalScore.setX(table.getRight() - totalScore.getWidth() - 15);

    }

    /**
     * Formats seconds as mm:ss, zero-padding each part below 10; minutes are not capped, so 3725
     * gives 62:05.
     */
    private String getTimeStr(int secTime) {
        int min = secTime/60;
        int sec = secTime%60;

        String minStr;
        String secStr;

        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }

        if (sec < 10) {
            secStr = "0" + sec;
        } else {
            secStr = "" + sec;
        }


        return minStr + ":" + secStr;
    }
}
