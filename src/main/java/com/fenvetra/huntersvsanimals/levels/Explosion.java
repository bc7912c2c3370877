/*
 * Pooled explosion effect: a 100x100 frame animation wrapped in a single child actor. Each time
 * the group is added to a stage it replays the clip at a random rotation. When the clip completes,
 * the listener removes the group from its parent and frees it back to the pool.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.boontaran.games.ActorClip;
import com.boontaran.games.Clip;

/**
 * Explosion image of missile or plane
 */
public class Explosion extends Group {
    private final Pool<Explosion> pool;
    private Clip clip;
    private ActorClip aClip;

    public Explosion(final Pool<Explosion> pool) {
        this.pool = pool;
        // Without transform the group draws children with no matrix of its own, so any group
        // rotation or scale is not applied. That is why the random rotation goes on aClip.
        setTransform(false);
        clip = new Clip(HuntersVsAnimals.getRegion("explosion"), 100,100);
        clip.setFPS(20);
        clip.addListener(new Clip.ClipListener() {
            @Override
            public void onComplete() {
                // Removal comes before free, so a pooled explosion never sits in the scene while
                // it is available for reuse.
                Explosion.this.remove();
                pool.free(Explosion.this);
            }

            @Override
            public void onFrame(int num) {
            }
        });

        aClip = new ActorClip(clip);
        addActor(aClip);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage !=null) {
            // The clip restarts on every stage entry, so an explosion taken again from the pool
            // plays from the beginning.
            clip.playAllFrames(false);
            aClip.setRotation(MathUtils.random(0,360));
        }
    }
}
