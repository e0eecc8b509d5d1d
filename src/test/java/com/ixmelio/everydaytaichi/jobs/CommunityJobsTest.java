package com.ixmelio.everydaytaichi.jobs;

import com.ixmelio.everydaytaichi.AppTest;

/**
 * Jobs 13 and 15 to 18: posting, the community feeds, 同城, a post's page.
 */
public class CommunityJobsTest extends AppTest {
}
