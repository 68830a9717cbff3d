package app.listeners;

import java.util.ArrayList;
import java.util.List;

import n6.DisplayOptions;

import s6.State;
import s6.StateListener;

/**
 * Forwards listener callbacks either to a list of {@link StateListener}
 * instances or to a single {@link DisplayOptions}, depending on the kind.
 */
public final class CompositeListener extends StateListener {

	/** The delegate: a list of listeners or a {@link DisplayOptions}. */
	public final Object listeners;
	/**
	 * Kind 2 means listeners is a List; 0 and 1 mean it is a DisplayOptions.
	 */
	public final int kind;

	/**
	 * Creates a new composite.
	 */
	public CompositeListener() {
		this.kind=2;
		this.listeners = new ArrayList<StateListener>();
		
	}

	/**
	 * Adds a new listener to the internal listener list.
	 * 
	 * @param listener
	 *            listener to be added
	 */
	public void addListener(final StateListener listener) {
		// Adding a listener that is already present does nothing, so each listener gets one
		// callback per event.
		if (!((List<StateListener>) this.listeners).contains(listener)) {
			((List<StateListener>) this.listeners).add(listener);
		}
	}

	/**
	 * Only kind 2 forwards; for a DisplayOptions delegate start is ignored.
	 */
	@Override
	public void onStart() {
		switch(this.kind) {
		case 2:
		for (final StateListener listener : (List<StateListener>) this.listeners) {
			listener.onStart();
		}
		break;
		}
	}

	/**
	 * Only kind 2 forwards; for a DisplayOptions delegate stop is ignored.
	 */
	@Override
	public void onStop() {
		switch(this.kind) {
		case 2:
		for (final StateListener listener : (List<StateListener>) this.listeners) {
			listener.onStop();
		}
		break;
		}
	}

	/**
	 * Only kind 2 forwards; for a DisplayOptions delegate close is ignored.
	 */
	@Override
	public void onClose() {
		switch(this.kind) {
		case 2:
		for (final StateListener listener : (List<StateListener>) this.listeners) {
			listener.onClose();
		}
		break;
		}
	}

	@Override
	public void onUpdate(final State data) {
		switch(this.kind) {
		case 0:
			((DisplayOptions)this.listeners).handleUpdate(data);
			break;
		// Kind 1 does not pass data on; it only posts work on the leader.
		case 1:
			DisplayOptions leader = ((DisplayOptions)this.listeners);	
			// handled on the main thread
			app.common.MainHandler.post(new androidx.activity.b_2(19, leader));
			break;
		// Every kind other than 0 and 1 treats listeners as a List, so the cast fails if it is a
		// DisplayOptions.
		default:
		for (final StateListener listener : (List<StateListener>) this.listeners) {
			listener.onUpdate(data);
		}
		break;
		}
	}
	
	/**
	 * Use kind 0 or 1 with this constructor, because any other kind casts a DisplayOptions to a
	 * List.
	 */
	public CompositeListener(DisplayOptions listeners, int kind) {
		this.kind = kind;
		this.listeners = listeners;
	}

}
