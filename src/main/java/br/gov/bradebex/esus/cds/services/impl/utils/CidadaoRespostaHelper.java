/*
 * Builds the set of CidadaoResposta entities for an individual registration from its form, ready
 * to be attached to the CdsCadastroIndividual. getRepostas gathers two groups. One group answers
 * questions looked up by numeric id and writes a String or Boolean value onto the entity. The
 * other answers from PerguntaDetalheDbEnum options and only links the entity to the matching
 * detail row. Every lookup follows one pattern: when the registration has an id, the row already
 * stored for it is reused; otherwise a new unsaved entity is created. All reads go through the
 * DAO's QueryDSL factory, and nothing is persisted here.
 */
package br.gov.bradebex.esus.cds.services.impl.utils;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.CadastroIndividualForm;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.model.cds.CdsPergunta;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.PerguntaDetalhe;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.gov.bradebex.esus.model.cds.q4.QCdsPergunta;
import br.gov.bradebex.esus.model.cds.q4.QCidadaoResposta;
import br.gov.bradebex.esus.model.cds.q4.QPerguntaDetalhe;
import br.ufsc.bridge.pec.data.DAO;

import com.performer.util.StringUtils;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Monta as respostas do cadastro individual a partir do form. Quando o cadastro já existe no banco,
 * as respostas já gravadas são reaproveitadas e atualizadas.
 */
public class CidadaoRespostaHelper {
	
	/**
	 * Every builder method reads form and cadastroIndividual. A null id on cadastroIndividual
	 * means a new registration, and each database search for existing answers is skipped.
	 */
	private CadastroIndividualForm form;
	private CdsCadastroIndividual cadastroIndividual;
	private final DAO dao;
	
	/**
	 * Collects both groups into one set. Entities fetched from the database are modified directly
	 * by the setters below. Form fields left null add nothing, so answers stored for them do not
	 * appear in the result.
	 */
	public Set<CidadaoResposta> getRepostas() {
		Set<CidadaoResposta> respostas = new HashSet<CidadaoResposta>(); 		
		
		respostas.addAll(getRespostasById());
		respostas.addAll(getRespostasByPerguntaDetalheDbEnum());
		
		return respostas;
	}
	

	
	/**
	 * Overload resolution picks the single-enum or list form from each getter's return type. Every
	 * non-null enum value becomes one answer tied to its PerguntaDetalhe, at the cost of several
	 * queries per value.
	 */
	private List<CidadaoResposta> getRespostasByPerguntaDetalheDbEnum() {
		List<CidadaoResposta> respostas = new ArrayList<>();
		
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getRelacaoParentescoCidadao());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getSituacaoMercadoTrabalhoCidadao());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getGrauInstrucaoCidadao());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getResponsavelPorCrianca());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getOrientacaoSexualCidadao());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getIdentidadeGenero());
		addPergunta(respostas, form.getInformacoesSocioDemograficasForm().getDeficienciasCidadao());
		addPergunta(respostas, form.getSaidaCidadaoCadastroForm().getMotivoSaidaCidadao());		
		addPergunta(respostas, form.getCondicoesDeSaudeForm().getSituacaoPeso());
		addPergunta(respostas, form.getCondicoesDeSaudeForm().getDoencaCardiaca());		
		addPergunta(respostas, form.getCondicoesDeSaudeForm().getDoencaRins());
		addPergunta(respostas, form.getCondicoesDeSaudeForm().getDoencaRespiratoria());
		addPergunta(respostas, form.getEmSituacaoDeRuaForm().getQuantidadeAlimentacoesAoDiaSituacaoRua());
		addPergunta(respostas, form.getEmSituacaoDeRuaForm().getOrigemAlimentoSituacaoRua());
		addPergunta(respostas, form.getEmSituacaoDeRuaForm().getHigienePessoalSituacaoRua());
		addPergunta(respostas, form.getEmSituacaoDeRuaForm().getTempoSituacaoRua());		
		
		return respostas;
	}
	
	/**
	 * Pairs each form field with the id of its CdsPergunta row. The value's runtime type picks the
	 * column: a String fills the text answer and anything else is cast to Boolean, so each getter
	 * here must return String or Boolean. Question 47 is handled separately because it can hold
	 * several rows for the same registration.
	 */
	private List<CidadaoResposta> getRespostasById() {
		List<CidadaoResposta> respostas = new ArrayList<>();
		
		addPergunta(respostas, 54, form.getInformacoesSocioDemograficasForm().getStatusFrequentaEscola());
		addPergunta(respostas, 2, form.getInformacoesSocioDemograficasForm().getStatusFrenquentaBezendeira());
		addPergunta(respostas, 3, form.getInformacoesSocioDemograficasForm().getStatusParticipaGrupoComunitario());
		addPergunta(respostas, 4, form.getInformacoesSocioDemograficasForm().getStatusPossuiPlanoSaudePrivado());
		
		addPergunta(respostas, 5, form.getInformacoesSocioDemograficasForm().getStatusMembroPovoComunidadeTradicional());
		addPergunta(respostas, 6, form.getInformacoesSocioDemograficasForm().getPovoComunidadeTradicional());
		addPergunta(respostas, 76, form.getInformacoesSocioDemograficasForm().getStatusDesejaInformarOrientacaoSexual());
		addPergunta(respostas, 73, form.getInformacoesSocioDemograficasForm().getStatusDesejaInformarIdentidadeGenero());
		addPergunta(respostas, 9, form.getInformacoesSocioDemograficasForm().getStatusTemAlgumaDeficiencia());
		
		addPergunta(respostas, 19, form.getCondicoesDeSaudeForm().getStatusEhGestante());
		addPergunta(respostas, 20, form.getCondicoesDeSaudeForm().getMaternidadeDeReferencia());
		addPergunta(respostas, 22, form.getCondicoesDeSaudeForm().getStatusEhFumante());
		addPergunta(respostas, 23, form.getCondicoesDeSaudeForm().getStatusEhDependenteAlcool());
		addPergunta(respostas, 24, form.getCondicoesDeSaudeForm().getStatusEhDependenteOutrasDrogas());
		addPergunta(respostas, 25, form.getCondicoesDeSaudeForm().getStatusTemHipertensaoArterial());
		addPergunta(respostas, 26, form.getCondicoesDeSaudeForm().getStatusTemDiabetes());
		addPergunta(respostas, 27, form.getCondicoesDeSaudeForm().getStatusTeveAvcDerrame());
		addPergunta(respostas, 28, form.getCondicoesDeSaudeForm().getStatusTeveInfarto());
		addPergunta(respostas, 29, form.getCondicoesDeSaudeForm().getStatusTeveDoencaCardiaca());
		addPergunta(respostas, 31, form.getCondicoesDeSaudeForm().getStatusTemTeveDoencasRins());
		addPergunta(respostas, 33, form.getCondicoesDeSaudeForm().getStatusTemDoencaRespiratorio());
		addPergunta(respostas, 37, form.getCondicoesDeSaudeForm().getStatusTemTeveCancer());
		addPergunta(respostas, 35, form.getCondicoesDeSaudeForm().getStatusTemHanseniase());
		addPergunta(respostas, 36, form.getCondicoesDeSaudeForm().getStatusTemTuberculose());
		addPergunta(respostas, 38, form.getCondicoesDeSaudeForm().getStatusTeveInternadoEm12Meses());
		addPergunta(respostas, 39, form.getCondicoesDeSaudeForm().getDescricaoCausaInternacaoEm12Meses());
		addPergunta(respostas, 41, form.getCondicoesDeSaudeForm().getStatusEstaAcamado());
		addPergunta(respostas, 42, form.getCondicoesDeSaudeForm().getStatusEstaDomiciliado());		
		
		addPergunta(respostas, 43, form.getCondicoesDeSaudeForm().getStatusUsaPlantaMedicinais());
		addPergunta(respostas, 44, form.getCondicoesDeSaudeForm().getDescricaoPlantasMedicinaisUsadas());
		addPergunta(respostas, 45, form.getCondicoesDeSaudeForm().getStatusUsaOutrasPraticasIntegrativasOuComplementares());
		
		addPergunta(respostas, 50, form.getEmSituacaoDeRuaForm().getStatusTemAcessoHigienePessoalSituacaoRua());
		addPergunta(respostas, 11, form.getEmSituacaoDeRuaForm().getStatusSituacaoRua());		
		addPergunta(respostas, 13, form.getEmSituacaoDeRuaForm().getStatusAcompanhadoPorOutraInstituicao());
		addPergunta(respostas, 14, form.getEmSituacaoDeRuaForm().getOutraInstituicaoQueAcompanha());
		addPergunta(respostas, 15, form.getEmSituacaoDeRuaForm().getStatusRecebeBeneficio());		
		addPergunta(respostas, 16, form.getEmSituacaoDeRuaForm().getStatusPossuiReferenciaFamiliar());
		addPergunta(respostas, 17, form.getEmSituacaoDeRuaForm().getStatusVisitaFamiliarFrequentemente());
		addPergunta(respostas, 18, form.getEmSituacaoDeRuaForm().getGrauParentescoFamiliarFrequentado());
		addPergunta(respostas, 75, form.getCondicoesDeSaudeForm().getStatusDiagnosticoMental());
		
		addPergunta(respostas, 78, form.getInformacoesSocioEconomicasForm().getStatusAlimentosAcabaramAntesTerDinheiroComprarMais());
		addPergunta(respostas, 79, form.getInformacoesSocioEconomicasForm().getStatusComeuAlgunsAlimentosQueTinhaDinheiroAcabou());
		
		addPerguntaOutrasCondicoes(respostas);
		
		return respostas;
	}
	
	/**
	 * Campos nulos no form são ignorados.
	 */
	private void addPergunta(List<CidadaoResposta> respostas, long idPergunta, Object resposta) {
		// A null field is skipped entirely, so a previously stored answer for it is neither
		// updated nor returned.
		if (resposta != null) {
			
			CidadaoResposta cidadaoResposta = null;
			// Only a registration with an id can have stored answers. fetchOne expects at most one
			// row per question and registration and throws if more match.
			if (cadastroIndividual.getId() != null) {
				//Pesquisa o registro do banco e redireciona os set para ele
				cidadaoResposta = getQueryCidadaoRespostaObject(idPergunta).fetchOne(); 				
			}
			
			//Caso seja um novo cadastro da pesssoa
			if (cidadaoResposta == null) {
				// With no stored row, the new entity gets its CdsPergunta from a separate query,
				// and its detail is left null.
				cidadaoResposta = getCidadaoResposta(getPergunta(idPergunta), null);
			}
			
			//Caso a resposta seja lisa
			if (resposta instanceof String) {
				cidadaoResposta.setRespostaTexto((String) resposta);	
				// The other column is cleared so an answer whose type changed never keeps both
				// values. For example, a stored Boolean true followed by the text "x" ends with
				// text "x" and boolean null.
				cidadaoResposta.setRespostaBooleana(null);
			//Resposta booleana	
			} else {
				cidadaoResposta.setRespostaBooleana((Boolean) resposta);
				cidadaoResposta.setRespostaTexto(null);
			}					
					
			respostas.add(cidadaoResposta);
		}
	} 	
	
	/**
	 * Retorna a pergunta
	 */
	private CdsPergunta getPergunta(long idPergunta) {
		// Returns null when no question has that id, and that null then becomes the new answer's
		// pergunta.
		return  dao.queryFactory().query()
				.select(QCdsPergunta.cdsPergunta)
				.from(QCdsPergunta.cdsPergunta)
				.where(QCdsPergunta.cdsPergunta.id.eq(idPergunta))
				.fetchOne();
	}
	
	/**
	 * Campos nulos no form são ignorados.
	 */
	private void addPergunta(List<CidadaoResposta> list, PerguntaDetalheDbEnum perguntaDetalheDbEnum) {
		if (perguntaDetalheDbEnum != null) {
			// Precondition: a PerguntaDetalhe row must exist for the enum, because its pergunta is
			// dereferenced right away.
			PerguntaDetalhe perguntaDetalhe = getPerguntaDetalhe(perguntaDetalheDbEnum);
			
			CidadaoResposta cidadaoRespostaEntity = null;
			if (cadastroIndividual.getId() != null) {
				// The detail narrows the question-and-registration match further, so one question
				// with several chosen options finds a separate stored row for each option.
				cidadaoRespostaEntity = getQueryCidadaoRespostaObject(perguntaDetalhe.getPergunta().getId())
				.where(QCidadaoResposta.cidadaoResposta.detalhe().eq(perguntaDetalhe))
				.fetchOne();		
			}
						
			if(cidadaoRespostaEntity == null){
				// Enum answers carry no text or boolean value; the chosen detail itself is the
				// answer.
				cidadaoRespostaEntity = getCidadaoResposta(perguntaDetalhe.getPergunta(), perguntaDetalhe);
			}
			
			list.add(cidadaoRespostaEntity);
		}
	}
	
	/**
	 * A null list adds nothing. Each element goes through the single-enum overload, which also
	 * skips null elements.
	 */
	private void addPergunta(List<CidadaoResposta> list, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnumValues) {
		if (perguntaDetalheDbEnumValues != null) {
			for (PerguntaDetalheDbEnum perguntaDetalheDbEnum : perguntaDetalheDbEnumValues) {
			addPergunta(list, perguntaDetalheDbEnum);
		}
		}
	}
	
	/**
	 * Pega o PerguntaDetalhe
	 */
	private PerguntaDetalhe getPerguntaDetalhe(PerguntaDetalheDbEnum perguntaDetalheDbEnum) {
		 // Looks up the detail by its identificador column. fetchOne expects that column to match
		 // at most one row.
		 return
			dao.queryFactory().query().select(QPerguntaDetalhe.perguntaDetalhe1)
			.from(QPerguntaDetalhe.perguntaDetalhe1)
			.where(QPerguntaDetalhe.perguntaDetalhe1.identificador.eq(perguntaDetalheDbEnum))
			.fetchOne();
	}
	
	/**
	 * Select da CidadaoResposta pelo id da pergunta e pelo cadastro individual
	 */
	private JPAQuery<CidadaoResposta> getQueryCidadaoRespostaObject(long idPergunta) {
		// Returns the query unexecuted so callers can add a condition or choose fetchOne versus
		// fetch. It reads cadastroIndividual's id, so each caller checks that the id is non-null
		// first.
		return dao
				.queryFactory()
				.query()
				.select(QCidadaoResposta.cidadaoResposta)
				.from(QCidadaoResposta.cidadaoResposta)
				.where(
						QCidadaoResposta.cidadaoResposta.pergunta().id.eq(idPergunta),
						QCidadaoResposta.cidadaoResposta.cdsCadastroIndividual().id.eq(cadastroIndividual.getId())
				);
	}

	/**
	 * Cria uma nova resposta associada ao cadastro individual
	 */
	private CidadaoResposta getCidadaoResposta(CdsPergunta pergunta, PerguntaDetalhe perguntaDetalhe) {		
		// The new entity points back to the registration. Its pergunta may be null if the lookup
		// found nothing, and its detail is null for by-id answers.
		CidadaoResposta cidadaoResposta = new CidadaoResposta();
		cidadaoResposta.setCdsCadastroIndividual(this.cadastroIndividual);
		cidadaoResposta.setPergunta(pergunta);
		cidadaoResposta.setDetalhe(perguntaDetalhe);
		
		return cidadaoResposta;
	}
	
	/** 
	 * Adicinar as outras pergunta de respostas
	 */
	private void addPerguntaOutrasCondicoes(List<CidadaoResposta> respostas) {
		// Slots map by position. The i-th non-blank description reuses the i-th stored row, in
		// whatever order the query returns them. Example: two stored rows and descriptions ["a", "
		// ", "c"] reuse row 0 for "a" and row 1 for "c", because the blank slot at index 1 takes
		// no row.
		List<CidadaoResposta> newList = new ArrayList<>();
		// Three fixed slots, read in order; a null or blank slot produces no answer.
		List<String> outrasCondicoes = new ArrayList<>();
		
		outrasCondicoes.add(form.getCondicoesDeSaudeForm().getDescricaoOutraCondicao1());
		outrasCondicoes.add(form.getCondicoesDeSaudeForm().getDescricaoOutraCondicao2());		
		outrasCondicoes.add(form.getCondicoesDeSaudeForm().getDescricaoOutraCondicao3());
		
		List<CidadaoResposta> respostasOutrasCond = null; 
		if (cadastroIndividual.getId() != null) {
			// Uses fetch rather than fetchOne because up to three rows of question 47 can exist
			// for one registration.
			respostasOutrasCond = getQueryCidadaoRespostaObject(47).fetch();
		}
						
		int reaproveitadas = 0;
		for (int i = 0; i < outrasCondicoes.size(); i++) {
			CidadaoResposta resposta = null;
			// The size check keeps the index in range, so once stored rows run out, later
			// non-blank slots fall to the next branch. Example: with one stored row and
			// descriptions "a" and "b", the row is reused for "a" and a new entity is created for
			// "b".
			if (StringUtils.isNotBlank(outrasCondicoes.get(i)) && respostasOutrasCond != null && respostasOutrasCond.size() >= reaproveitadas+1) {
				resposta = respostasOutrasCond.get(reaproveitadas++);				
			} else if (StringUtils.isNotBlank(outrasCondicoes.get(i))) {
				// Each new slot runs its own question lookup.
				resposta = getCidadaoResposta(getPergunta(47), null);				
			}
			
			if (resposta != null) {
				newList.add(resposta);		
				// Only the text column is written on this path.
				resposta.setRespostaTexto(outrasCondicoes.get(i));
			}
		}
		
		// Stored rows beyond the number of non-blank slots are left out of the result.
		if (!newList.isEmpty()) {
			respostas.addAll(newList);
		}		
	}
	
	/**
	 * form and cadastroIndividual are dereferenced by every builder, so neither may be null when
	 * getRepostas runs.
	 */
	public CidadaoRespostaHelper(final CadastroIndividualForm form, final CdsCadastroIndividual cadastroIndividual, final DAO dao) {
		this.form = form;
		this.cadastroIndividual = cadastroIndividual;
		this.dao = dao;
	}
}
