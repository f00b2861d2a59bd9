/*
 * Wraps a Swing Action in a flat 23x23 toolbar button whose border turns empty, raised or lowered
 * as the mouse hovers and presses. The constructor copies the action's icon, tooltip, command and
 * enabled state, and listens to the action so later enabled changes follow. Mouse clicks are
 * forwarded to the action by hand.
 */
package com.rallerel.iseult.iseult.gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ToolbarButton extends JButton
		implements MouseListener, PropertyChangeListener
{
	/**
	 * These borders are static, so every toolbar button shares the same three instances.
	 */
	private static Border raisedBorder = new BevelBorder(BevelBorder.RAISED);
	private static Border emptyBorder = new EmptyBorder(2, 2, 2, 2);
	private static Border pressedBorder = new BevelBorder(BevelBorder.LOWERED);
	private Action action;
	
	public ToolbarButton(Action act)
	{
		action = act;
		if (action.getValue(Action.ACTION_COMMAND_KEY) != null)
		{
			setActionCommand(action.getValue(Action.ACTION_COMMAND_KEY).toString());
		}
		
		action.addPropertyChangeListener(this);
		setIcon((Icon) act.getValue(Action.SMALL_ICON));
		setToolTipText((String) act.getValue(Action.SHORT_DESCRIPTION));
		setEnabled(action.isEnabled());
		setPreferredSize(new Dimension(23, 23));
		
		setFocusPainted(false);
		setBorder(emptyBorder);
		setCursor(Cursor.getDefaultCursor());
		addMouseListener(this);
	}
	
	public Action getAction()
	{
		return action;
	}
	
	/**
	 * Only the "enabled" property is mirrored; icon or tooltip changes on the action after
	 * construction are not picked up.
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
		if (pce.getPropertyName().equals("enabled"))
		{
			setEnabled(((Boolean) pce.getNewValue()).booleanValue());
		}
	}
	
	public void mouseEntered(MouseEvent e)
	{
		ImageInfoPanel.hoverListener.mouseEntered(e);
		
		// no raised border while any of these modifiers is held
		if ((e.getModifiers() & 0x1f5) != 0)
		{
			return;
		}
		if (isEnabled())
		{
			setBorder(raisedBorder);
		}
		repaint();
	}
	
	public void mouseExited(MouseEvent e)
	{
		// Leaving always restores the flat border, even in the middle of a press.
		ImageInfoPanel.hoverListener.mouseExited(e);
		
		setBorder(emptyBorder);
		repaint();
	}
	
	public void mouseClicked(java.awt.event.MouseEvent e)
	{
		// The event reuses the mouse event's source, id and modifiers together with the button's
		// action command, and is skipped while the action is disabled.
		if (action.isEnabled())
		{
			action.actionPerformed(
					new ActionEvent(e.getSource(), e.getID(), getActionCommand(), e.getModifiers()));
		}
	}
	
	public void mousePressed(MouseEvent e)
	{
		if (isEnabled())
		{
			setBorder(pressedBorder);
		}
		
		repaint();
	}
	
	public void mouseReleased(MouseEvent e)
	{
		if (isEnabled())
		{
			setBorder(raisedBorder);
		}
		
		repaint();
	}
}
