/*
 * Holds the complementary zika and microcephaly record for the 3.2.1 transport: a single-lotação
 * header, the citizen and family-responsible CNS, the shift, and six exams, each described by a
 * realization date and a result code.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.complementarzikamicrocefalia;

import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha complementar zika / microcefalia, layout 3.2.1.
 */
@Getter
@Setter
public class V321FichaComplementarZikaMicrocefaliaTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V321UnicaLotacaoHeaderTransport headerTransport;

	private String cnsCidadao;

	private String cnsResponsavelFamiliar;

	private Long turno;

	/**
	 * Each exam has a date field here and a matching coResultado field below; the two are
	 * independent, so setting one leaves the other null.
	 */
	private Date dataRealizacaoTesteOlhinho;

	private Date dataRealizacaoExameFundoOlho;

	private Date dataRealizacaoTesteOrelhinha;

	private Date dataRealizacaoUSTransfontanela;

	private Date dataRealizacaoTomografiaComputadorizada;

	private Date dataRealizacaoRessonanciaMagnetica;

	private Long coResultadoTesteOlhinho;

	private Long coResultadoExameFundoOlho;

	private Long coResultadoTesteOrelhinha;

	private Long coResultadoUsTransfontanela;

	private Long coResultadoTomografiaComputadorizada;

	private Long coResultadoRessonanciaMagnetica;
}
