/*
 * Walks an ordered list of result sets with a cursor that starts at -1, before the first entry.
 * next advances the cursor before reading. hasNext, isFirst and isLast compare the cursor with the
 * list size. close rewinds the cursor, closes every entry through it and then empties the list,
 * while getAt reads by position without moving the cursor.
 */
package com.galvonex.jdbc;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * This class use for store one or more result sets. When the number of the result set
 * more than one, we need use this class to store result sets.
 */
public class ResultSetList {
    private List resultSets;
    /**
     * -1 means no set has been returned yet; the first next moves it to 0.
     */
    private int index = -1;

    public ResultSetList(Vector resultSets) {
        this.resultSets = resultSets;
    }

    public void addResult(ResultSet resultSet) {
        this.resultSets.add(resultSet);
    }

    /**
     * This method close all result sets.
     *
     * @throws SQLException
     */
    public void close() throws SQLException {
        // Example: with two sets the loop closes sets 0 and 1, also those already passed, leaves
        // index at 1, and clear then makes size 0.
        ResultSet opendRS = null;
        this.index = -1;
        while (hasNext()) {
            opendRS = next();
            if (opendRS != null) {
                opendRS.close();
                opendRS = null;
            }
        }
        if (this.resultSets != null) {
            this.resultSets.clear();
        }
    }

    public Object getAt(int atIndex) {
        Object returnObject = null;

        if (atIndex >= 0 && atIndex < this.resultSets.size()) {
            returnObject = this.resultSets.get(atIndex);
        }

        return returnObject;
    }

    /**
     * Check whether the next result set already exists.
     *
     * @return Boolean value, if it is true that mean when you use next method
     * you will get the next result set, othere hand, when you use next method
     * you will get null value.
     */
    public boolean hasNext() {
        boolean hasMore = false;
        hasMore = (this.index + 1) < this.resultSets.size();
        return hasMore;
    }

    /**
     * Check whether result set list is empty.
     *
     * @return return true if result set list is empty.
     */
    public boolean isEmpty() {
        if (this.resultSets.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Check whether the current result set is first result set.
     *
     * @return boolean value, return true if current result set is first result set.
     */
    public boolean isFirst() {
        if (this.index == 0) {
            return true;
        }
        return false;
    }

    /**
     * Check whether the current result set is the last one result set.
     *
     * @return boolean value, return true if this is the last one result set.
     */
    public boolean isLast() {
        if (this.resultSets.size() == 0) {
            return false;
        }
        if (this.index == this.resultSets.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Get the next result set.
     *
     * @return return the next result set, null means has not next result set.
     */
    public ResultSet next() {
        // The cursor moves even past the end, so calls after the last set keep returning null
        // while index keeps growing and hasNext stays false.
        ++this.index;
        if (this.index < this.resultSets.size()) {
            return (ResultSet) this.resultSets.get(this.index);
        } else {
            return null;
        }
    }

    /**
     * Later entries shift down by one but index is not adjusted, so the cursor may then point at a
     * different set.
     */
    public void removeResultSet(int atIndex) {
        this.resultSets.remove(atIndex);
    }

    /**
     * No bounds check; next returns the entry after newIndex, so -1 restarts from the first set.
     */
    public void setCurrentResultSet(int newIndex) {
        index = newIndex;
    }

    public int size() {
        return this.resultSets.size();
    }

    public int getIndex() {
        return this.index;
    }
}
