/*
 * Creates one caterpillar at a random point just outside an 800 by 480 area, choosing its type
 * from an explicit index or by a weighted roll over spawnCoefs. Every caterpillar gets the same
 * enemies list, and the chosen type's constructor starts it moving toward the centre at once.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;
import java.util.Random;

public class CaterpillarFactory {
	/**
	 * One weight per caterpillar index, read against a roll of 1 to 100.
	 */
	private final int[] spawnCoefs; 
	private final Random random;
	private final List<Caterpillar> enemies;
	
	public CaterpillarFactory(int[] spawnCoefs, List<Caterpillar> enemies) {
		this.spawnCoefs = spawnCoefs;
		this.enemies = enemies;
		this.random = new Random(System.currentTimeMillis());
	}
	
	public Caterpillar spawnCaterpillar() {
		// -1 selects the weighted roll.
		return spawnCaterpillar(-1);
	}
	
	public Caterpillar spawnCaterpillar(int index) {
		Position position = new Position(); 
		// Edge 0 puts x left of 0, 2 beyond 800, 1 puts y below 0 and 3 beyond 480; the offset is
		// the red caterpillar texture's width or height, whatever type is then built.
		int edge = random.nextInt(4);
		if (edge % 2 == 0) {
			position.setY(random.nextInt(480));
			if(edge == 0) {
				position.setX(0 - ResourceManager.getInstance().redCaterpillarAnimation.getWidth());
			} else {
				position.setX(800 + ResourceManager.getInstance().redCaterpillarAnimation.getWidth());
			}
		} else {
			position.setX(random.nextInt(800));
			if(edge == 1) {
				position.setY(0 - ResourceManager.getInstance().redCaterpillarAnimation.getHeight());
			} else {
				position.setY(480 + ResourceManager.getInstance().redCaterpillarAnimation.getHeight());
			}
		}
		
		int caterpillarIndex = 0;
		if(index == -1) {
			// Weighted pick: the first index with nonzero weight whose running total reaches the
			// roll wins. With weights {50, 30, 20}, a roll of 65 passes index 0 (total 50) and
			// stops at index 1 (total 80). If the weights sum to less than the roll, nothing
			// matches and index 0 is used; weight beyond a running total of 100 is never reached.
			int roll = random.nextInt(100) + 1;
			int weightsBefore = 0;
			for(int i = 0; i < spawnCoefs.length; i++)
			{	
				if(i != 0) {
					weightsBefore+=spawnCoefs[i-1];
				}
				if(spawnCoefs[i] != 0 && roll <= weightsBefore+spawnCoefs[i]) {
					caterpillarIndex = i;
					break;
				}
			}
		} else {
			caterpillarIndex = index;
		}
		// Indices 0 to 30 map to fixed types; any other value, including an explicit out-of-range
		// index, builds a StrongCaterpillar4.
		Caterpillar caterpillar;
		switch(caterpillarIndex) {
			case 0: 
					caterpillar = new SimpleCaterpillar(position, enemies);
				break;
			case 1: 
					caterpillar = new FastCaterpillar(position, enemies);
				break;
			case 2: 
					caterpillar = new StrongCaterpillar(position, enemies);
				break;
			case 3: 
					caterpillar = new BossCaterpillar1(position, enemies);
				break;
				
			case 4: 
					caterpillar = new SimpleCaterpillar2(position, enemies);
				break;
			case 5: 
					caterpillar = new FastCaterpillar2(position, enemies);
				break;
			case 6: 
					caterpillar = new StrongCaterpillar2(position, enemies);
				break;
			case 7: 
					caterpillar = new BossCaterpillar2(position, enemies);
				break;
				
			case 8: 
					caterpillar = new SimpleCaterpillar3(position, enemies);
				break;
			case 9: 
					caterpillar = new FastCaterpillar3(position, enemies);
				break;
			case 10: 
					caterpillar = new StrongCaterpillar3(position, enemies);
				break;
			case 11: 
					caterpillar = new BossCaterpillar3(position, enemies);
				break;
			case 12: 
					caterpillar = new ToxicCaterpillar(position, enemies);
				break;
				
			case 13: 
				caterpillar = new FenixCaterpillar1(position, enemies);
			break;
			case 14: 
				caterpillar = new GhostCaterpillar1(position, enemies);
			break;
			case 15: 
				caterpillar = new GhostCaterpillar2(position, enemies);
			break;
			case 16: 
				caterpillar = new GhostCaterpillar3(position, enemies);
			break;
			case 17: 
				caterpillar = new SmallCaterpillar1(position, enemies);
			break;
			case 18: 
				caterpillar = new SmallCaterpillar2(position, enemies);
			break;
			case 19: 
				caterpillar = new SmallCaterpillar3(position, enemies);
			break;
			case 20: 
				caterpillar = new SimpleCaterpillar4(position, enemies);
			break;
			case 21: 
				caterpillar = new FastCaterpillar4(position, enemies);
			break;
			case 22: 
				caterpillar = new StrongCaterpillar4(position, enemies);
			break;
			case 23: 
				caterpillar = new SimpleCaterpillar5(position, enemies);
			break;
			case 24: 
				caterpillar = new FastCaterpillar5(position, enemies);
			break;
			case 25: 
				caterpillar = new StrongCaterpillar5(position, enemies);
			break;
			case 26: 
				caterpillar = new BossCaterpillar4(position, enemies);
			break;
			case 27: 
				caterpillar = new BossCaterpillar5(position, enemies);
			break;
			case 28: 
				caterpillar = new SmallCaterpillar4(position, enemies);
			break;
			case 29: 
				caterpillar = new SmallCaterpillar5(position, enemies);
			break;
			case 30: 
				caterpillar = new FenixCaterpillar2(position, enemies);
			break;
			default:
				caterpillar = new StrongCaterpillar4(position, enemies);
				break;
		}
		return caterpillar;
	}
}
