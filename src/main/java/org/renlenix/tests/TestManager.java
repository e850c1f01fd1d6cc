/*
 * Runs five server tests in sequence with one client token, one server token and one base URL. It
 * then prints each boolean result. Every test runs before any result line is printed, so the
 * summary appears after all of the tests' own output.
 */
package org.renlenix.tests;

import org.dallaza.user.UserToken;

public class TestManager {
    public static void main(String[] args) {
        UserToken clientToken = new UserToken("00000000-0000-0000-0000-000000000002");
        UserToken serverToken = new UserToken("ai-default");
        String baseUrl = "http://localhost:8765";
        Test_000 test0 = new Test_000();
        Test_001 test1 = new Test_001();
        Test_002 test2 = new Test_002();
        Test_003 test3 = new Test_003();
        Test_004 test4 = new Test_004();

        boolean test0Result = test0.test(clientToken, serverToken, baseUrl);
        boolean test1Result = test1.test(clientToken, serverToken, baseUrl);
        boolean test2Result = test2.test(clientToken, serverToken, baseUrl);
        boolean test3Result = test3.test(clientToken, serverToken, baseUrl);
        boolean test4Result = test4.test(clientToken, serverToken, baseUrl);

        printResult(test0Result, 0);
        printResult(test1Result, 1);
        printResult(test2Result, 2);
        printResult(test3Result, 3);
        printResult(test4Result, 4);

    }

    /**
     * Prints one summary line, for example "Test 2 is false".
     */
    public static void printResult(boolean result, int testNumber){
        System.out.println("Test " + testNumber + " is " + result);
    }

}
