/*
 * Orders AgentInfo objects by a "last, first" name string with case-sensitive String.compareTo,
 * printing each compared pair; the working values sit in instance fields that every compare call
 * overwrites.
 */
package obnolin;

import java.util.Comparator;

class AgentNameComparator implements Comparator {
    
    AgentInfo agent1;
    AgentInfo agent2;
    int result;
    
    
    String agentName1;
    String agentName2;
    
            public int compare(Object obj1, Object obj2) {
        agent1 = (AgentInfo)obj1;
        agent2 = (AgentInfo)obj2;
        
        // Putting the last name first makes it the primary key, so "Lee, Zoe" sorts before "Ng,
        // Al".
        agentName1 = agent1.getLastName() + ", " + agent1.getFirstName();
        agentName2 = agent2.getLastName() + ", " + agent2.getFirstName();
        
        System.out.println(agentName1 + "-------------------" + agentName2);
        
        result = agentName1.compareTo(agentName2);
        return result;
        
    }
}
