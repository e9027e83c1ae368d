package br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Problems and conditions evaluated in an individual attendance (layout 3.2.0).
 */
@Getter
@Setter
public class V320ProblemaCondicaoAvaliacaoAITransport {

	/** CIAP codes known to the ficha; null when there is none. */
	private List<String> ciaps;

	private String outroCiap1;

	private String outroCiap2;

	private String cid10;

	private String cid10_2;
}
