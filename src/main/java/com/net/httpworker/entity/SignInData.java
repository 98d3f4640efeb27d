package com.net.httpworker.entity;

import java.util.List;

/**
 * The daily check-in: the reward of each day of the streak, today's day and whether it is done.
 */
public class SignInData {

    private List<Day> days;
    private int today;
    private boolean signed;

    public List<Day> getDays() {
        return days;
    }

    public int getToday() {
        return today;
    }

    public boolean isSigned() {
        return signed;
    }

    public static class Day {

        private int day;
        private int diamonds;
        private boolean signed;

        public int getDay() {
            return day;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
